package com.jk.fufeicommon.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.jk.fufeicommon.R
import com.qxq.base.MyLoadingDialog

/**
 * Base of the account and payment screens. A screen whose setContentViewId() is 0 sets its own
 * content (a view binding) and runs initData, initLayout and initListener itself; any other id is
 * set here, followed by those three.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var mContext: Context
    var dlg: MyLoadingDialog? = null

    abstract fun setContentViewId(): Int
    abstract fun initData()
    abstract fun initLayout()
    abstract fun initListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        if (setContentViewId() != 0) {
            setContentView(setContentViewId())
            initData()
            initLayout()
            initListener()
        }
    }

    fun setTranslucentStatus(on: Boolean) {
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /** Sizes the status bar spacer (tc_view) to the status bar. */
    fun setTcView() {
        val tcView = findViewById<View>(R.id.tc_view) ?: return
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        tcView.layoutParams.height = if (resId > 0) resources.getDimensionPixelSize(resId) else 0
    }

    fun setBackBtn(listener: View.OnClickListener? = null) {
        findViewById<View>(R.id.back_btn)?.setOnClickListener(listener ?: View.OnClickListener { finish() })
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title)?.text = title
    }

    fun showLoadingDialog(context: Context, msg: String) {
        if (dlg == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.loading, null)
            dlg = MyLoadingDialog(context, view, R.style.MyDialog)
        }
        dlg!!.findViewById<TextView>(R.id.message).text = msg
        dlg!!.show()
    }

    fun dismissLoadingDialog() {
        dlg?.dismiss()
    }
}
