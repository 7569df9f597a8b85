/*
 * Shows a non-cancelable agreement dialog whose message carries clickable links.
 * FufeiCommonUtil.getXySB builds that message from a string resource with the app name filled in.
 * Accepting reports yes to the XYDialogCallback. Declining closes this dialog and opens
 * FufeiCommonXYNoDialog with the same callback, which then reports either yes or exit.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.ViewGroup
import com.jk.fufeicommon.R
import com.jk.fufeicommon.databinding.FufeicommonDialogXyBinding
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.utils.QxqUtils

class FufeiCommonXYDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    private val viewBinding by lazy { FufeicommonDialogXyBinding.inflate(layoutInflater) }
    private var mContext: Context = context
    private var callback: XYDialogCallback? = null

    init {
        setContentView(viewBinding.root)
        super.setCancelable(false)
        super.setCanceledOnTouchOutside(false)
        // Uses 4.2/5 of the value from QxqUtils.getWidth, truncated to an int, e.g. 1080 gives
        // 907.
        window!!.attributes.width = ((QxqUtils.getWidth(context)) * 4.2 / 5).toInt()
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.CENTER
        window!!.setWindowAnimations(R.style.bottomToTopAnim)

        val appname = FufeiCommonUtil.getAppName(context)
        // The app name replaces every xxxx token in the resource string, and getAppName must not
        // return null here.
        viewBinding.message1.text = FufeiCommonUtil.getXySB(mContext,context.getString(R.string.xystr).replace("xxxx",appname!!,false))
        viewBinding.message1.movementMethod = LinkMovementMethod.getInstance()
        // 如果仍高度大于手机总高度一半，则将高度设为手机总高度的一半
        viewBinding.scrollLayout.post {
            // This runs from post after layout, so the height is already measured; e.g. when
            // getHeight returns 2340, the scroll area is capped at 1170.
            val manxTotalHeight = QxqUtils.getHeight(context) / 2
            val layout = viewBinding.scrollLayout
            // 如果布局的总高度大于最大高度
            if (layout.height > manxTotalHeight) {
                val layoutPar = layout.layoutParams
                layoutPar.height = manxTotalHeight
                layout.layoutParams = layoutPar
            }
        }
        viewBinding.noBtn.setOnClickListener {
            dismiss()
            // setCallBack must be called before this button is tapped, because the callback is
            // forced non-null when it is handed on.
            FufeiCommonXYNoDialog(mContext).setCallBack(callback!!).show()
        }
        viewBinding.okBtn.setOnClickListener {
            dismiss()
            callback?.yes()
        }

    }

    fun setCallBack(callback: XYDialogCallback): FufeiCommonXYDialog {
        this.callback = callback
        return this
    }

    interface XYDialogCallback {
        fun yes()
        fun exit()
    }
}
