/*
 * Second-step dialog shown when the agreement is declined, telling the user that agreement is
 * required before the named app can be used. Two buttons open FufeiCommonXYWebViewActivity with
 * codes 2 and 1 while this dialog stays open. The no and ok buttons dismiss it and call exit or
 * yes on the callback passed in from FufeiCommonXYDialog.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.jk.fufeicommon.R
import com.jk.fufeicommon.activity.FufeiCommonXYWebViewActivity
import com.jk.fufeicommon.databinding.FufeicommonDialogXyNoBinding
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.utils.QxqUtils

class FufeiCommonXYNoDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    private val viewBinding by lazy { FufeicommonDialogXyNoBinding.inflate(layoutInflater) }
    private var mContext : Context = context
    private var callback: FufeiCommonXYDialog.XYDialogCallback? = null
    init {
        setContentView(viewBinding.root)
        super.setCancelable(false)
        super.setCanceledOnTouchOutside(false)
        // Sizing and animation match FufeiCommonXYDialog: 4.2/5 of the screen width value,
        // truncated to an int.
        window!!.attributes.width=((QxqUtils.getWidth(context)) *4.2/5).toInt()
        window!!.attributes.height= ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity= Gravity.CENTER
        window!!.setWindowAnimations(R.style.bottomToTopAnim);

        val appname = FufeiCommonUtil.getAppName(context)
        // String concatenation turns a null app name into the text "null" instead of failing.
        viewBinding.message1.text = "您需要同意用户协议与隐私政策后才能使用" + appname + "。"

        viewBinding.yhxyBtn.setOnClickListener {
            FufeiCommonXYWebViewActivity.launchActivity(mContext, 2)
        }

        viewBinding.yszcBtn.setOnClickListener {
            FufeiCommonXYWebViewActivity.launchActivity(mContext, 1)
        }


        viewBinding.noBtn.setOnClickListener {
            dismiss()
            callback?.exit()
        }
        viewBinding.okBtn.setOnClickListener {
            dismiss()
            callback?.yes()
        }

    }

    fun setCallBack(callback: FufeiCommonXYDialog.XYDialogCallback): FufeiCommonXYNoDialog {
        this.callback = callback
        return this
    }
}
