/*
 * Shows a centered, non-cancelable offer dialog with a plan's price and name, lets the user pick a
 * payment agency from the wx or ali rows, and reports close or confirm through
 * OnDiscountsDialogClickListener. Construction sets up the agreement links and click handlers, and
 * hides agency rows missing from stored config. setPlanData must be called afterwards to fill the
 * price views and start the countdown. mAgency is the shared selection: row clicks and setAgency
 * write it, and the confirm button hands it to onConfirm before dismissing.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonPlanBean.PlanData
import com.jk.fufeicommon.databinding.FufeicommonDialogDiscounts2Binding
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.utils.MyClickSpan
import com.qxq.utils.QxqUtils

class FufeiCommonDiscountsDialog2(context: Context, checkboxButton: Int) : Dialog(context, R.style.MyDialog) {

    private val viewBinding by lazy { FufeicommonDialogDiscounts2Binding.inflate(layoutInflater) }

    private var mContext: Context? = null
    private var currentData: PlanData? = null
    /**
     * Agency code, "0" for the wx row and "1" for the ali row; onConfirm receives it unchanged.
     */
    private var mAgency = "0"
    private var tsDialog: FufeiCommonTsDialog? = null
    private var subscribeDialog: FufeiCommonSubscribeDialog? = null

    /**
     * Read once at construction; setCurrentPrice uses it to choose between the trial or
     * subscription layout and the plain price layout.
     */
    private var payMethods = false

    private var listener: OnDiscountsDialogClickListener? = null

    interface OnDiscountsDialogClickListener {
        fun close()
        fun onConfirm(agency: String)
    }

    init {
        mContext = context
        setContentView(viewBinding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tsDialog = FufeiCommonTsDialog(context)
        subscribeDialog = FufeiCommonSubscribeDialog(context)

        val params = window!!.attributes
        // Width is 84% of the screen, e.g. 1080 px * 4.2 / 5 = 907.2, truncated to 907.
        params.width = (QxqUtils.getWidth(context) * 4.2 / 5).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window!!.setWindowAnimations(R.style.bottomToTopAnim)
        payMethods = FufeiCommonDataUtil.isNewPay(mContext!!)

        viewBinding.wx.setButtonDrawable(checkboxButton)
        viewBinding.ali.setButtonDrawable(checkboxButton)

        // These helpers dereference mContext!!, so they must run after mContext is assigned above.
        setAliaText()
        initListener()
        setPayMethodIsShow()
    }

    fun setPlanData(data: PlanData) {
        setPlanData(data, false)
    }

    /**
     * isIndex only selects which stored duration postTime adds to the start time.
     */
    fun setPlanData(data: PlanData, isIndex: Boolean) {
        currentData = data
        setCurrentPrice(data)
        postTime(isIndex)
    }

    private fun setCurrentPrice(currentData: PlanData) {
        // The trial or first-month layout needs both the new-pay flag and a positive trial or
        // first-month value. Trial wins: with trial_days 3 and first_month_price 9.9, trial_price
        // is shown.
        if (payMethods && (currentData.trial_days > 0 || currentData.trial_hours > 0 || currentData.first_month_price > 0)) {
            if (currentData.trial_days > 0 || currentData.trial_hours > 0) {
                viewBinding.tvPrice.text = FufeiCommonUtil.getFloat(currentData.trial_price)
            } else {
                viewBinding.tvPrice.text = FufeiCommonUtil.getFloat(currentData.first_month_price)
            }
            // Only the text before the first '#' is displayed; an empty pay_infos still splits
            // into one empty element, so index 0 exists.
            val payInfos = currentData.pay_infos.split("#")
            viewBinding.dingyueText.text = payInfos[0]
            viewBinding.dingyueText.visibility = View.VISIBLE
            // INVISIBLE keeps the agency rows' space in the layout, while the countdown is removed
            // entirely with GONE.
            viewBinding.payTypeLayout.visibility = View.INVISIBLE
            viewBinding.countdownLayout.visibility = View.GONE
        } else {
            viewBinding.tvPrice.text = FufeiCommonUtil.getFloat(currentData.price)
            viewBinding.dingyueText.visibility = View.INVISIBLE
            viewBinding.payTypeLayout.visibility = View.VISIBLE
            viewBinding.countdownLayout.visibility = View.VISIBLE
        }

        viewBinding.vipType.text = currentData.name
    }

    private fun setAliaText() {
        var agreeText = "我已阅读并同意 续费协议 | 会员协议"
        val builder = SpannableStringBuilder(agreeText)
        var xufei = "续费协议"
        // Each span starts at the label's position in the same text, so it covers exactly that
        // label; the second number passed to MyClickSpan differs per label.
        var index = agreeText.indexOf(xufei)
        builder.setSpan(MyClickSpan(mContext!!, 3), index, index + xufei.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        xufei = "会员协议"
        index = agreeText.indexOf(xufei)
        builder.setSpan(MyClickSpan(mContext!!, 2), index, index + xufei.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets the spans receive taps, and the transparent highlight stops the
        // tapped range from being tinted.
        viewBinding.xieyiText.highlightColor = mContext!!.resources.getColor(R.color.transparent)
        viewBinding.xieyiText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.xieyiText.setHintTextColor(mContext!!.resources.getColor(R.color.transparent))
        viewBinding.xieyiText.text = builder
    }

    private fun initListener() {
        viewBinding.ivClose.setOnClickListener {
            if (listener != null) {
                listener!!.close()
            }
            dismiss()
        }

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

        viewBinding.tvOpen.setOnClickListener {
            if (listener != null) {
                listener!!.onConfirm(mAgency)
            }
            dismiss()
        }

        viewBinding.dingyueText.setOnClickListener {
            // Nothing happens until setPlanData has stored a plan, since the subscribe dialog
            // needs it.
            if (subscribeDialog != null && currentData != null) {
                subscribeDialog!!.setCurrentDate(currentData!!)
                subscribeDialog!!.show()
            }
        }
    }

    // Starts the countdown until the end of the time-limited offer
    private fun postTime(isIndex: Boolean) {
        var startTime: Long = 0
        var time: Long = 0
        if (isIndex) {
            startTime = FufeiCommonDataUtil.getTimeLimitStartTime(mContext!!)
            time = FufeiCommonDataUtil.getIndexPayTimeLimitDuration(mContext!!).toLong()
        } else {
            startTime = FufeiCommonDataUtil.getTimeLimitStartTime(mContext!!)
            time = FufeiCommonDataUtil.getTimeLimitDuration(mContext!!).toLong()
        }

        // Remaining time is start plus duration minus now, e.g. start 1,000,000 ms, duration
        // 600,000 ms and now 1,300,000 ms pass 300,000 ms to the countdown.
        val endtime = startTime + time
        viewBinding.tvCountdown.start(endtime - System.currentTimeMillis())
    }

    private fun setPayMethodIsShow() {
        // Each row stays visible only if its code appears anywhere in the stored string, e.g. "1"
        // hides the wx row and keeps the ali row.
        if (!FufeiCommonDataUtil.getPayagency2(mContext!!).contains("0")) {
            viewBinding.wxLayout.visibility = View.GONE
        }
        if (!FufeiCommonDataUtil.getPayagency2(mContext!!).contains("1")) {
            viewBinding.aliLayout.visibility = View.GONE
        }
    }

    fun setAgency(agency: String) {
        mAgency = agency
        // Any value other than "1" checks the wx box, but mAgency keeps the raw value given.
        if (agency == "1") {
            viewBinding.wx.isChecked = false
            viewBinding.ali.isChecked = true
        } else {
            viewBinding.wx.isChecked = true
            viewBinding.ali.isChecked = false
        }
    }

    fun setOnDialogClickListener(listener: OnDiscountsDialogClickListener) {
        this.listener = listener
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // The countdown is stopped at the moment a dismiss listener is registered, not when the
        // dialog is dismissed.
        super.setOnDismissListener(listener)
        viewBinding.tvCountdown.stop()
    }

}
