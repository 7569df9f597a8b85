/*
 * Shows a centered prompt dialog with a message, an optional title and two buttons. Setters can be
 * chained because each returns the same dialog. The constructor inflates the layout, sizes the
 * window and wires both buttons. Callers then chain setters such as setMessage and setCallBack
 * before calling show. Either button closes the dialog and then notifies the registered
 * TsDialogCallBack, if one is set.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jk.fufeicommon.R
import com.jk.fufeicommon.databinding.FufeicommonDialogTsBinding
import com.qxq.utils.QxqUtils

/**
 * 提示对话框
 */
class FufeiCommonTsDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    /**
     * Inflated on first access, which happens in init when the content view is set.
     */
    private val viewBinding by lazy { FufeicommonDialogTsBinding.inflate(layoutInflater) }
    private var mContext: Context = context
    private var callBack: TsDialogCallBack? = null

    init {
        setContentView(viewBinding.root)
        // By default the Back key cancels the dialog but a touch outside does not; the two chained
        // setters below can override both.
        super.setCancelable(true)
        super.setCanceledOnTouchOutside(false)
        // Integer math gives four fifths of the value from QxqUtils.getWidth, e.g. 1080 becomes
        // 864.
        window!!.attributes.width = (QxqUtils.getWidth(context)) * 4 / 5
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.CENTER
        viewBinding.btn1.setOnClickListener {
            // The dialog is dismissed before the callback runs, and nothing is notified when no
            // callback has been set.
            dismiss()
            callBack?.btn1()
        }
        viewBinding.btn2.setOnClickListener {
            dismiss()
            callBack?.btn2()
        }

    }

    fun setTsDialogCancelable(flag: Boolean): FufeiCommonTsDialog {
        super.setCancelable(flag)
        return this
    }

    fun setTsDialogCanceledOnTouchOutside(cancel: Boolean): FufeiCommonTsDialog {
        super.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun setMessage(text: SpannableStringBuilder): FufeiCommonTsDialog {
        viewBinding.message.text = text 
        // Only this overload turns on link movement, so clickable spans in the builder react to
        // taps, and the transparent highlight hides the tap background; the other overloads leave
        // the movement method as it was.
        viewBinding.message.highlightColor = ContextCompat.getColor(mContext, R.color.transparent)
        viewBinding.message.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setMessage(text: SpannableString): FufeiCommonTsDialog {
        viewBinding.message.text = text
        return this
    }

    fun setMessage(text: String): FufeiCommonTsDialog {
        viewBinding.message.text = text
        return this
    }

    fun setMessageGravity(gravity: Int): FufeiCommonTsDialog {
        viewBinding.message.gravity = gravity
        return this
    }

    fun setTitle(title: String): FufeiCommonTsDialog {
        viewBinding.tvTitle.text = title
        // The title keeps whatever visibility the layout gives it until a title is set here.
        viewBinding.tvTitle.visibility = View.VISIBLE
        return this
    }

    fun setMessageColor(color: Int): FufeiCommonTsDialog {
        viewBinding.message.setTextColor(color)
        return this
    }

    fun setBtn1Text(text: String): FufeiCommonTsDialog {
        viewBinding.btn1.text = text
        return this
    }

    fun setBtn2Text(text: String): FufeiCommonTsDialog {
        viewBinding.btn2.text = text
        return this
    }

    fun setBtn1TextColor(color: Int): FufeiCommonTsDialog {
        viewBinding.btn1.setTextColor(color)
        return this
    }

    fun setBtn2TextColor(color: Int): FufeiCommonTsDialog {
        viewBinding.btn2.setTextColor(color)
        return this
    }

    fun setCallBack(callBack: TsDialogCallBack): FufeiCommonTsDialog {
        this.callBack = callBack
        return this
    }

    interface TsDialogCallBack {
        fun btn1()
        fun btn2()
    }

    fun setBtn1Visibility(visibility: Int):FufeiCommonTsDialog{
        viewBinding.btn1.visibility = visibility
        return this
    }
    fun setBtn2Visibility(visibility: Int):FufeiCommonTsDialog{
        viewBinding.btn2.visibility = visibility
        return this
    }

}
