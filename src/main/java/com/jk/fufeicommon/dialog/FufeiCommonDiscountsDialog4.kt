/*
 * Shows a discount offer dialog for one payment plan, with its price, a countdown, payment method
 * choices and an agreement checkbox. setAgency must be called with a non-null plan before show,
 * because show does nothing while no plan is stored. setAgency fills the price and countdown, sets
 * the agreement text, chooses which payment rows are visible and checks one of them. After that,
 * clicks on the rows update mAgency, and the agreement image flips xufeixieyiState. Confirm passes
 * mAgency and the stored plan to the listener only while that state is true, then dismisses.
 */
package com.jk.fufeicommon.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonPlanBean.PlanData
import com.jk.fufeicommon.databinding.FufeicommonDialogDiscounts4Binding
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.utils.MyClickSpan
import com.qxq.utils.QxqToastUtil
import com.qxq.utils.QxqUtils

/**
 * checkboxButton is used as the button drawable for all three payment checkboxes. The dialog
 * cannot be cancelled by back or an outside touch, so it closes only through the close icon,
 * confirm, or a null plan passed to setAgency.
 */
class FufeiCommonDiscountsDialog4(context: Context, checkboxButton: Int) : Dialog(context, R.style.MyDialog) {
    private val viewBinding by lazy { FufeicommonDialogDiscounts4Binding.inflate(layoutInflater) }
    private val mContext: Context = context
    private var mAgency: String = "0"    //"0" 微信 ;  "1" 支付宝
    /**
     * Starts as true, which matches the pressed image set in init, so the agreement counts as
     * accepted until the user taps it.
     */
    private var xufeixieyiState: Boolean = true
    private var planData: PlanData? = null
    private val tsDialog: FufeiCommonTsDialog
    private val subscribeDialog: FufeiCommonSubscribeDialog
    private var listener: OnDiscountsDialogClickListener? = null

    init {
        setContentView(viewBinding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tsDialog = FufeiCommonTsDialog(context)
        subscribeDialog = FufeiCommonSubscribeDialog(context)
        // Width is 84% of the screen width. For example, a 1080 px wide screen gives 1080 * 4.2 /
        // 5 = 907 px after truncation.
        window!!.attributes.width = (QxqUtils.getWidth(context) * 4.2 / 5).toInt()
        window!!.attributes.gravity = Gravity.CENTER
        viewBinding.wx.setButtonDrawable(checkboxButton)
        viewBinding.ali.setButtonDrawable(checkboxButton)
        viewBinding.hw.setButtonDrawable(checkboxButton)
        // Adds the strike-through flag to the original price text while keeping its other paint
        // flags.
        viewBinding.tvYj.paint.flags = viewBinding.tvYj.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        viewBinding.xufeixieyi.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed5)
        initListener()
    }

    /**
     * Subscription plans get agreement text that also links the auto-renew agreement. Other plans
     * link only the member agreement.
     */
    private fun setPlanData(data: PlanData) {
        setCurrentPrice(data)
        postTime();
        if (FufeiCommonUtil.isDingyue(mContext, data)) {
            setAliPrice(data)
        } else {
            setUserText()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setCurrentPrice(currentData: PlanData) {
        val s = FufeiCommonUtil.getFloat(currentData.original_price)
        val showPrice = FufeiCommonUtil.getShowPrice(mContext, currentData)
        viewBinding.vipType.text = FufeiCommonUtil.getShowName(mContext, currentData)
        viewBinding.tvPrice.text = FufeiCommonUtil.getFloat(showPrice)
        viewBinding.tvYj.text = "原价￥${s}"
        // Huawei plans read hw_pay_infos and other plans read pay_infos. The string is split on
        // '#', and index 3 is an optional description. For example, "a#b#c#d" shows "d", while
        // "a#b#c" or "a#b#c#" hides the view.
        val temp = (if (FufeiCommonUtil.isHuawei(mContext, currentData)) currentData.hw_pay_infos else currentData.pay_infos).split(
            "#"
        )
        if (temp.size > 3 && temp[3].isNotEmpty()) {
            viewBinding.deschand.visibility = View.VISIBLE
            viewBinding.deschand.text = temp[3]
        } else {
            viewBinding.deschand.visibility = View.GONE
        }
        // An empty explain falls back to the default button label.
        viewBinding.tvOpen.text = currentData.explain.ifEmpty { null } ?: "立享优惠"
    }

    private fun initListener() {

        viewBinding.ivClose.setOnClickListener {
            listener?.close()
            dismiss()
        }

        // The WeChat and Alipay rows keep their two checkboxes mutually exclusive. The Huawei
        // checkbox is not touched here.
        viewBinding.wxLayout.setOnClickListener {
            mAgency = "0"
            viewBinding.wx.isChecked = true
            viewBinding.ali.isChecked = false
        }
        viewBinding.aliLayout.setOnClickListener {
            mAgency = "1"
            viewBinding.wx.isChecked = false
            viewBinding.ali.isChecked = true
        }
        viewBinding.xufeixieyi.setOnClickListener {
            if (!xufeixieyiState) {
                xufeixieyiState = true
                viewBinding.xufeixieyi.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed5)
            } else {
                xufeixieyiState = false
                viewBinding.xufeixieyi.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_normal5)

            }
        }
        // While the agreement is unchecked, a toast is shown and the dialog stays open without
        // calling the listener.
        viewBinding.tvOpen.setOnClickListener {
            if (!xufeixieyiState) {
                QxqToastUtil.toast(mContext, "请阅读并同意相关协议！")
                return@setOnClickListener
            }
            listener?.onConfirm(mAgency, planData)
            dismiss()
        }
    }

    /**
     * The Huawei check comes before the subscription check, so a plan matching both shows only the
     * Huawei row. Subscription plans show only Alipay. Other plans show WeChat and Alipay,
     * filtered by the stored agency string.
     */
    private fun setPayMethodIsShow(data: PlanData) {
        if (FufeiCommonUtil.isHuawei(mContext, data)) {
            viewBinding.wxLayout.visibility = View.GONE
            viewBinding.aliLayout.visibility = View.GONE
            viewBinding.hwLayout.visibility = View.VISIBLE
        } else if (FufeiCommonUtil.isDingyue(mContext, data)) {
            viewBinding.wxLayout.visibility = View.GONE
            viewBinding.aliLayout.visibility = View.VISIBLE
            viewBinding.hwLayout.visibility = View.GONE
        } else {
            viewBinding.wxLayout.visibility = View.VISIBLE
            viewBinding.aliLayout.visibility = View.VISIBLE
            viewBinding.hwLayout.visibility = View.GONE
            // For example, an agency string of "01" keeps both rows, while "1" hides the WeChat
            // row.
            if (!FufeiCommonDataUtil.getPayagency2(mContext).contains("0")) {
                viewBinding.wxLayout.visibility = View.GONE
            }
            if (!FufeiCommonDataUtil.getPayagency2(mContext).contains("1")) {
                viewBinding.aliLayout.visibility = View.GONE
            }
            viewBinding.hwLayout.visibility = View.GONE
        }
    }

    fun setXieyiTextColor(color: Int) {
        viewBinding.xieyiText.setTextColor(color)
    }

    fun setAgency(agency: String, data: PlanData?) {
        // A null plan dismisses the dialog and returns before the assignment, so any earlier plan
        // stays stored. The steps below fill the views before choosing the checked box.
        this.planData = data ?: return dismiss()
        setPlanData(data)
        setPayMethodIsShow(data)
        mAgency = agency
        if (FufeiCommonUtil.isHuawei(mContext, data)) {
            viewBinding.hw.isChecked = true
        } else if (mAgency == "1" || FufeiCommonUtil.isDingyue(mContext, data)) {
            viewBinding.wx.isChecked = false
            viewBinding.ali.isChecked = true
        } else {
            viewBinding.wx.isChecked = true
            viewBinding.ali.isChecked = false
        }
    }

    private fun postTime() {
        // The deadline is the stored start time plus the stored duration. If it has already
        // passed, it is reset to 24 hours from now (86,400,000 ms). The countdown receives the
        // remaining milliseconds.
        var endTime = FufeiCommonDataUtil.getTimeLimitStartTime(mContext) + FufeiCommonDataUtil.getIndexPayTimeLimitDuration(mContext)
        if(endTime<System.currentTimeMillis())endTime=System.currentTimeMillis()+1000*60*60*24
        viewBinding.tvCountdown.start(endTime-System.currentTimeMillis())
    }

    private fun setUserText() {
        val aliTips = mContext.getString(R.string.str_ali_tips3)
        val builder = SpannableStringBuilder(aliTips)
        var start = aliTips.indexOf("《会员服务协议》")
        // The offset start + 8 covers the eight characters of the bracketed title, including both
        // brackets.
        builder.setSpan(MyClickSpan(mContext, 2), start, start + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(UnderlineSpan(), start, start + 8, 0)
        viewBinding.xieyiText.highlightColor = ContextCompat.getColor(mContext, R.color.transparent)
        // LinkMovementMethod is what makes the click spans respond to taps. The transparent
        // highlight hides the tap highlight.
        viewBinding.xieyiText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.xieyiText.text = builder
    }

    private fun setAliPrice(currentPriceBean: PlanData) {
        val str = (if (FufeiCommonUtil.isHuawei(mContext, currentPriceBean)) currentPriceBean.hw_pay_infos else currentPriceBean.pay_infos).split("#")
        // Appends the first '#' segment of the plan's pay info string to the auto-renew tips text.
        val s = mContext.getString(R.string.str_ali_tips2) + str[0]
        val builder = SpannableStringBuilder(s)
        var start = s.indexOf("《自动续费协议》")
        builder.setSpan(MyClickSpan(mContext, 3), start, start + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(UnderlineSpan(), start, start + 8, 0)
        start = s.indexOf("《会员服务协议》")
        builder.setSpan(MyClickSpan(mContext, 2), start, start + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(UnderlineSpan(), start, start + 8, 0)
        viewBinding.xieyiText.highlightColor = ContextCompat.getColor(mContext, R.color.transparent)
        viewBinding.xieyiText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.xieyiText.text = builder
    }

    override fun show() {
        // This prevents the dialog from appearing before setAgency has stored a plan.
        if (planData == null) return
        super.show()
    }

    fun setOnDialogClickListener(listener: OnDiscountsDialogClickListener) {
        this.listener = listener
    }

    /**
     * close is called from the close icon, and onConfirm is called from the confirm button with
     * the current agency and plan.
     */
    interface OnDiscountsDialogClickListener {
        fun close()
        fun onConfirm(agency: String, bean: PlanData?)
    }
}
