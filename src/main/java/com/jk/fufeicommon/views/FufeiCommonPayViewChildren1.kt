/*
 * Builds a payment panel inside a FrameLayout. The constructor picks one of two layouts by
 * vipTypeCode (1, or 0 and 2) and binds its views. setValue stores the colours, wires the
 * listeners and attaches the layout, and setPlanList fills the plan list and applies the default
 * plan. Plan clicks, payment-row taps and the agreement checkbox update shared state (currentData,
 * xufeixieyiState, the checked CheckBox), which the pay button reads before calling the
 * PayViewCallback. Call setPayViewCallback, then setValue, then setPlanList: the adapter takes its
 * colours from setValue, and the lazy dialogs need the Activity passed to setPlanList.
 */
package com.jk.fufeicommon.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.iwgang.countdownview.CountdownView

import com.jk.fufeicommon.R
import com.jk.fufeicommon.adapter.FufeiComonPlanAdapter
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.bean.FufeiCommonPlanBean.PlanData
import com.jk.fufeicommon.dialog.FufeiCommonDiscountsDialog2
import com.jk.fufeicommon.dialog.FufeiCommonSubscribeDialog
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.MyClickSpan
import com.jk.fufeicommon.views.FufeiCommonPayView.PayViewCallback

/**
 * Implements FufeiCommonPayViewInterface by wrapping an inflated layout. getView hands back this
 * wrapper, which has no children until setValue adds payView.
 */
class FufeiCommonPayViewChildren1 : FrameLayout, FufeiCommonPayViewInterface {
    private lateinit var payView: View
    private lateinit var mContext: Context
    /**
     * Copy of the last list given to setPlanList. The adapter and its click listener index the
     * list argument, not this copy, and release only clears it.
     */
    private var dataList = mutableListOf<FufeiCommonPlanBean.PlanData>()
    /**
     * The style values below stay 0 until setValue copies them in. setLayout and setAdapter read
     * them, so both must run after it.
     */
    private var itemNameTextColor: Int = 0
    private var itemPriceTextColor: Int = 0
    private var itemKuangPressedColor: Int = 0
    private var itemKuangNormalColor: Int = 0
    private var itemPressedBgColor: Int = 0
    private var itemNormalBgColor: Int = 0
    private var itemBottomNormalBgColor: Int = 0
    private var itemBottomTextNormalColor: Int = 0
    private var itemBottomTextPressedColor: Int = 0
    private var payButtonBackground: Int = 0
    private var payButtonTextColor: Int = 0
    private var xieyiTextColor: Int = 0
    private var payViewBackgroundColor: Int = 0
    private var checkboxButton: Int = 0
    private var vipCountIndex = 0
    /**
     * Selects the variant: 1 uses the coupon layout, 0 and 2 use the guide layout. Code 2 also
     * locks plan scrolling and keeps the countdown hidden.
     */
    private var vipTypeCode = 1
    /**
     * 0 shows the coupon row; any other value hides it.
     */
    private var yhqVisibility = 0
    /**
     * The views below are bound only for the variant whose layout contains them and stay null
     * otherwise, which is why most uses go through safe calls.
     */
    private var dingyueText: TextView? = null
    private var yhqText: TextView? = null
    private var xieyiText: TextView? = null
    private var yhqLayout: RelativeLayout? = null
    private var onePlanLayout: LinearLayout? = null
    private var xieyiText2: TextView? = null
    private var xufeixieyiLayout2: LinearLayout? = null
    private var xufeixieyiCheckBox2: ImageView? = null
    private var tvCountDown2: CountdownView? = null
    private var onePlanYHPrice: TextView? = null
    private var xieyiLayout: LinearLayout? = null
    private var payTypeLayout: LinearLayout? = null
    private var payAnimLayout: RelativeLayout? = null
    private var deschand: TextView? = null

    /**
     * Inflates the coupon layout first. For codes 0 and 2 it is discarded and replaced by the
     * guide layout; any other code keeps the first layout without the type-specific bindings.
     */
    constructor(context: Context, vipTypeCode: Int) : super(context) {
        mContext = context
        this.vipTypeCode = vipTypeCode
        payView = LayoutInflater.from(context).inflate(R.layout.fufeicommon_pay_children1_layout, null)
        when (vipTypeCode) {
            1 -> {
                dingyueText = payView.findViewById(R.id.dingyueText)
                yhqText = payView.findViewById(R.id.yhqText)
                xieyiText = payView.findViewById(R.id.xieyiText)
                yhqLayout = payView.findViewById(R.id.yhqLayout)
            }
            0,2 -> {
                payView = LayoutInflater.from(context).inflate(R.layout.fufeicommon_pay_guide_children1_layout, null)
                onePlanLayout = payView.findViewById(R.id.ll_price_layout)
                dingyueText = payView.findViewById(R.id.dingyueText)
                xieyiText = payView.findViewById(R.id.xieyiText)
                xieyiText2 = payView.findViewById(R.id.xieyiText2)
                xufeixieyiLayout2 = payView.findViewById(R.id.xufeixieyiLayout2)
                xufeixieyiCheckBox2 = payView.findViewById(R.id.xufeixieyi2)
                tvCountDown2 = payView.findViewById(R.id.tv_count_down2)
                onePlanYHPrice = payView.findViewById(R.id.price)
                xieyiLayout = payView.findViewById(R.id.xieyiLayout)
                payTypeLayout = payView.findViewById(R.id.payTypeLayout)
                payAnimLayout = payView.findViewById(R.id.payAnimLayout)
                deschand = payView.findViewById(R.id.deschand)
                // The guide layout has a second countdown. Its end is reported the same way as the
                // main countdown's, whose listener is set in setLayout.
                tvCountDown2?.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                    override fun onEnd(cv: CountdownView) {
                        if (mPayViewCallback != null) {
                            mPayViewCallback?.countdownEnd()
                        }
                    }
                })
                // Fills xieyiText2 now, since nothing later in the class writes its text.
                setUserText2()
            }
        }
        // These lookups run after the when, so they bind to whichever layout was kept. The
        // lateinit views must exist in both layouts.
        xufeixieyiLayout = payView.findViewById(R.id.xufeixieyiLayout)
        xufeixieyiCheckBox = payView.findViewById(R.id.xufeixieyi)
        payViewBackGround = payView.findViewById(R.id.payViewBackGround)
        vipListLayout = payView.findViewById(R.id.vipListLayout)
        planRecyclerView = payView.findViewById(R.id.planRecyclerView)
        payLayout = payView.findViewById(R.id.payLayout)
        payText = payView.findViewById(R.id.payText)
        tv_count_down_tips = payView.findViewById(R.id.tv_count_down_tips)
        wxCheckBox = payView.findViewById(R.id.wx)
        aliCheckBox = payView.findViewById(R.id.ali)
        wxLayout = payView.findViewById(R.id.wxLayout)
        aliLayout = payView.findViewById(R.id.aliLayout)
        time_layout = payView.findViewById(R.id.time_layout)
        tvCountDown = payView.findViewById(R.id.tv_count_down)
    }

    /**
     * Stores the style values, builds the agreement dialog, wires the views and attaches payView
     * last. Until this runs, the FrameLayout is empty.
     */
    override fun setValue(
        itemNameTextColor: Int,
        itemPriceTextColor: Int,
        itemKuangPressedColor: Int,
        itemKuangNormalColor: Int,
        itemPressedBgColor: Int,
        itemNormalBgColor: Int,
        itemBottomNormalBgColor: Int,
        itemBottomTextNormalColor: Int,
        itemBottomTextPressedColor: Int,
        payButtonBackground: Int,
        payButtonTextColor: Int,
        xieyiTextColor: Int,
        payViewBackgroundColor: Int,
        yhqVisibility: Int,
        checkboxButton: Int
    ) {
        this.itemNameTextColor = itemNameTextColor
        this.itemPriceTextColor = itemPriceTextColor
        this.itemKuangPressedColor = itemKuangPressedColor
        this.itemKuangNormalColor = itemKuangNormalColor
        this.itemPressedBgColor = itemPressedBgColor
        this.itemNormalBgColor = itemNormalBgColor
        this.payButtonBackground = payButtonBackground
        this.payButtonTextColor = payButtonTextColor
        this.itemBottomNormalBgColor = itemBottomNormalBgColor
        this.itemBottomTextNormalColor = itemBottomTextNormalColor
        this.itemBottomTextPressedColor = itemBottomTextPressedColor
        this.xieyiTextColor = xieyiTextColor
        this.payViewBackgroundColor = payViewBackgroundColor
        this.yhqVisibility = yhqVisibility
        this.checkboxButton = checkboxButton
        // Initial coupon row state. setDingyueView later hides the row for offer plans and
        // restores it from yhqVisibility for others.
        yhqLayout?.visibility = if (yhqVisibility == 0) View.VISIBLE else View.GONE
        setXufeixieyiTsDialog()
        // setLayout ends in setPayTypeLayout, which reports the stored agency only if
        // setPayViewCallback was called before this.
        setLayout()
        addView(payView)
    }

    override fun getView(): View {
        return this
    }

    /**
     * Agreement confirmation dialog: the title reads agreement confirmation, btn1 reads disagree
     * and btn2 reads agree. Its message is set on each showing by setXufeixieyiTsDialogMessage.
     */
    private var tsDialog: FufeiCommonTsDialog? = null
    private fun setXufeixieyiTsDialog() {
        tsDialog = FufeiCommonTsDialog(mContext)
        tsDialog?.setMessageColor(Color.parseColor("#333333"))
        tsDialog?.setTitle("协议确认")
        tsDialog?.setBtn1Text("不同意")
        tsDialog?.setBtn1TextColor(ContextCompat.getColor(mContext, R.color.black9))
        tsDialog?.setBtn2Text("同意")
        tsDialog?.setBtn2TextColor(ContextCompat.getColor(mContext, R.color.xufeixieyiButtonTextColor))
        // Agreeing marks the agreement accepted, ticks both checkbox images and pays for
        // currentData at once, so the user does not need to tap pay again. btn1 runs no code here.
        tsDialog?.setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack{
            override fun btn2() {
                xufeixieyiState = true
                xufeixieyiCheckBox.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed)
                xufeixieyiCheckBox2?.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed)
                if (mPayViewCallback != null) {
                    mPayViewCallback?.clickPayButton(currentData!!)
                }
            }

            override fun btn1() {
            }

        })
    }

    /**
     * Whether the agreement is accepted. The pay button pays only when this is true; otherwise it
     * asks through tsDialog.
     */
    private var xufeixieyiState = false
    /**
     * Turns the bracketed agreement titles into clickable, coloured spans and shows the dialog.
     * Each title, brackets included, is 8 characters, so a title found at index 20 spans 20 to 28.
     */
    private fun setXufeixieyiTsDialogMessage(contentText: String) {
        val builder = SpannableStringBuilder(contentText)
        var startIndex = contentText.indexOf("《自动续费协议》")
        // The auto-renewal title appears only in the longer message, so it is linked only when
        // found.
        if (startIndex != -1) {
            val xufei = MyClickSpan(mContext, 3)
            builder.setSpan(xufei, startIndex, startIndex + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.xufeixieyiTextColor)),
                startIndex,
                startIndex + 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Both messages built by the pay button contain the membership title, so its index is used
        // directly.
        startIndex = contentText.indexOf("《会员服务协议》")
        val huiyuan = MyClickSpan(mContext, 2)
        builder.setSpan(huiyuan, startIndex, startIndex + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.xufeixieyiTextColor)),
            startIndex,
            startIndex + 8,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tsDialog?.setMessage(builder)
        tsDialog?.show()
    }

    /**
     * Restores the agreement state from storage, where 0 means already accepted, then applies the
     * style values and attaches the click listeners. The listeners read currentData and
     * mPayViewCallback when clicked, not now.
     */
    private fun setLayout() {
        if (FufeiCommonDataUtil.getXufeixieyiState(mContext) == 0) {
            xufeixieyiState = true
            xufeixieyiCheckBox.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed)
            xufeixieyiCheckBox2?.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed)
        } else {
            xufeixieyiState = false
            xufeixieyiCheckBox.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_normal)
            xufeixieyiCheckBox2?.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_normal)
        }
        payLayout.setBackgroundResource(payButtonBackground)
        payText.setTextColor(payButtonTextColor)
        wxCheckBox.setButtonDrawable(checkboxButton)
        aliCheckBox.setButtonDrawable(checkboxButton)
        xieyiText?.setTextColor(xieyiTextColor)
        xieyiText2?.setTextColor(xieyiTextColor)
        dingyueText?.setTextColor(xieyiTextColor)
        payViewBackGround?.setBackgroundColor(payViewBackgroundColor)
        // Tapping a payment row checks its box, unchecks the other and reports the agency code: 0
        // for wxLayout, 1 for aliLayout.
        wxLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                wxCheckBox.setChecked(true)
                aliCheckBox.setChecked(false)
                mPayViewCallback?.getAgency("0")
            }
        })
        aliLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                wxCheckBox.setChecked(false)
                aliCheckBox.setChecked(true)
                mPayViewCallback?.getAgency("1")
            }
        })
        payLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Accepted: pay straight away, but only once a plan is selected.
                if (xufeixieyiState) {
                    if (mPayViewCallback != null && currentData != null) {
                        mPayViewCallback?.clickPayButton(currentData!!)
                    }
                } else {
                    // Not accepted: the message names only the membership agreement. The
                    // auto-renewal agreement is added when new pay is on and the plan has trial
                    // days, trial hours or a first-month price above 0. With no plan selected, no
                    // dialog is shown.
                    var contentText = "为了更好的保护您的合法权益，请您阅读并同意《会员服务协议》后购买会员。"
                    if (currentData != null) {
                        if (FufeiCommonDataUtil.isNewPay(mContext)) {
                            if (currentData!!.trial_days > 0 || currentData!!.trial_hours > 0 || currentData!!.first_month_price > 0) {
                                contentText = "为了更好的保护您的合法权益，请您阅读并同意《自动续费协议》和《会员服务协议》后购买会员。"
                            }
                        }
                        setXufeixieyiTsDialogMessage(contentText)
                    }
                }
            }
        })
        tvCountDown.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView) {
                if (mPayViewCallback != null) {
                    mPayViewCallback?.countdownEnd()
                }
            }
        })
        // Tapping either agreement text or either checkbox toggles acceptance through
        // setXufeixieyiImage.
        xieyiText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setXufeixieyiImage()
            }
        })
        xieyiText2?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setXufeixieyiImage()
            }
        })
        xufeixieyiCheckBox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setXufeixieyiImage()
            }
        })
        xufeixieyiCheckBox2?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setXufeixieyiImage()
            }
        })
        // Shows subscription details for the selected plan. subscribeDialog is created on first
        // use from mActivity, which only setPlanList sets.
        dingyueText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                subscribeDialog.setCurrentDate(currentData!!)
                subscribeDialog.show()
            }
        })
        setPayTypeLayout()
    }

    /**
     * Sets both checkbox images to the opposite of the current state, then flips the state, so
     * image and flag agree afterwards. For example, false shows the pressed image and becomes
     * true.
     */
    private fun setXufeixieyiImage() {
        if (xufeixieyiState) {
            xufeixieyiCheckBox.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_normal)
        } else {
            xufeixieyiCheckBox.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed)
        }
        xufeixieyiCheckBox2?.let {
            if (xufeixieyiState) {
                xufeixieyiCheckBox2?.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_normal)
            } else {
                xufeixieyiCheckBox2?.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed)
            }
        }
        xufeixieyiState = !xufeixieyiState
    }

    /**
     * Chooses the payment UI for a plan. An offer plan (new pay on and trial days, trial hours or
     * first-month price above 0) is paid only through aliLayout: wxLayout and time_layout are
     * hidden, agency 1 is reported and the renewal terms are shown. Any other plan gets both rows
     * back and the plain membership terms.
     */
    private fun setDingyueView(currentPriceBean: PlanData?) {
        if (currentPriceBean == null) return
        if (FufeiCommonDataUtil.isNewPay(mContext) && (currentPriceBean.trial_days > 0 || currentPriceBean.trial_hours > 0 || currentPriceBean.first_month_price > 0)) {
            time_layout.visibility = View.GONE
            wxLayout.visibility = View.GONE
            aliLayout.visibility = View.VISIBLE
            wxCheckBox.setChecked(false)
            aliCheckBox.setChecked(true)
            mPayViewCallback?.getAgency("1")
            // In the coupon layout, offer plans also hide the coupon row.
            if (vipTypeCode == 1) {
                yhqLayout?.visibility = View.GONE
            }
            setAliPrice(currentPriceBean)
        } else {
            if (vipTypeCode == 1) {
                if (yhqVisibility == 0) {
                    yhqLayout?.visibility = View.VISIBLE
                } else {
                    yhqLayout?.visibility = View.GONE
                }
            }
            // Both rows are shown with wx checked as a base. setPayTypeLayout then hides rows
            // missing from the stored list and checks the stored choice.
            wxLayout.visibility = View.VISIBLE
            wxCheckBox.setChecked(true)
            aliLayout.visibility = View.VISIBLE
            aliCheckBox.setChecked(false)
            setPayTypeLayout()
            // Type 2 leaves xieyiText and dingyueText as they are.
            if (vipTypeCode != 2) {
                setUserText()
            }
        }
    }

    /**
     * getPayagency2 is read as the allowed codes: a value lacking "0" hides wxLayout, and one
     * lacking "1" hides aliLayout, so "1" leaves only aliLayout. getPayagency is the chosen code:
     * "1" checks the ali box and anything else checks the wx box.
     */
    private fun setPayTypeLayout() {
        if (FufeiCommonDataUtil.getPayagency2(mContext).contains("0") == false) {
            wxLayout.visibility = View.GONE
        }
        if (FufeiCommonDataUtil.getPayagency2(mContext).contains("1") == false) {
            aliLayout.visibility = View.GONE
        }
        if (mPayViewCallback != null) {
            mPayViewCallback?.getAgency(FufeiCommonDataUtil.getPayagency(mContext))
        }
        if (FufeiCommonDataUtil.getPayagency(mContext) == "1") {
            wxCheckBox.setChecked(false)
            aliCheckBox.setChecked(true)
        } else {
            wxCheckBox.setChecked(true)
            aliCheckBox.setChecked(false)
        }
    }

    /**
     * pay_infos holds '#'-separated parts, and only the first goes to dingyueText; for example,
     * "A#B" shows A.
     */
    private fun setAliPrice(currentPriceBean: PlanData) {
        val prices: List<String> = currentPriceBean.pay_infos.split("#")
        dingyueText?.setText(prices[0])
        dingyueText?.visibility = View.VISIBLE
        // The two leading spaces shift every index by 2. indexOf runs on the same padded string,
        // so the spans still land on the titles.
        val contentText = "  " + mContext.getString(R.string.str_ali_tips2)
        val builder = SpannableStringBuilder(contentText)
        // 自动续费协议点击
        var startIndex = contentText.indexOf("《自动续费协议》")
        var endIndex = startIndex + 8
        val xufei = MyClickSpan(mContext, 3)
        builder.setSpan(xufei, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 会员服务协议点击
        startIndex = contentText.indexOf("《会员服务协议》")
        endIndex = startIndex + 8
        val huiyuan = MyClickSpan(mContext, 2)
        builder.setSpan(huiyuan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod makes the click spans respond to taps, and the transparent highlight
        // hides the tap background.
        xieyiText?.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent))
        xieyiText?.setMovementMethod(LinkMovementMethod.getInstance())
        xieyiText?.setText(builder)
    }

    /**
     * Membership-only terms for non-offer plans. It also hides dingyueText, which setAliPrice
     * shows for offer plans.
     */
    private fun setUserText() {
        val contentText = "  " + mContext.getString(R.string.str_ali_tips3)
        val builder = SpannableStringBuilder(contentText)
        // 会员服务协议点击
        val startIndex = contentText.indexOf("《会员服务协议》")
        val endIndex = startIndex + 8
        val huiyuan = MyClickSpan(mContext, 2)
        builder.setSpan(huiyuan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        xieyiText?.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent))
        xieyiText?.setMovementMethod(LinkMovementMethod.getInstance())
        xieyiText?.setText(builder)
        dingyueText?.visibility = View.GONE
    }

    /**
     * Same text for the guide layout's second agreement line, called once from the constructor.
     * Unlike setUserText, it leaves dingyueText alone.
     */
    private fun setUserText2() {
        val contentText = "  " + mContext.getString(R.string.str_ali_tips3)
        val builder = SpannableStringBuilder(contentText)
        // 会员服务协议点击
        val startIndex = contentText.indexOf("《会员服务协议》")
        val endIndex = startIndex + 8
        val huiyuan = MyClickSpan(mContext, 2)
        builder.setSpan(huiyuan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        xieyiText2?.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent))
        xieyiText2?.setMovementMethod(LinkMovementMethod.getInstance())
        xieyiText2?.setText(builder)
    }

    /**
     * The plan the pay button and the dialogs act on. setPlanList sets it to the default, and plan
     * clicks replace it.
     */
    private var currentData: PlanData? = null
    private lateinit var xufeixieyiLayout: LinearLayout
    private lateinit var xufeixieyiCheckBox: ImageView
    private var payViewBackGround: LinearLayout? = null
    private var vipListLayout: LinearLayout? = null
    private lateinit var planRecyclerView: RecyclerView
    private lateinit var payLayout: LinearLayout
    private lateinit var payText: TextView
    private lateinit var tv_count_down_tips: TextView
    private lateinit var wxCheckBox: CheckBox
    private lateinit var aliCheckBox: CheckBox
    private lateinit var wxLayout: LinearLayout
    private lateinit var aliLayout: LinearLayout
    private lateinit var time_layout: LinearLayout
    private lateinit var tvCountDown: CountdownView
    private var adapter: FufeiComonPlanAdapter? = null
    private var discountsDialog: FufeiCommonDiscountsDialog2? = null
    private var mActivity:Activity?=null
    /**
     * Takes the plans, picks the default, fills the adapter, then refreshes countdowns, texts and
     * layouts. setAdapter must run before postTime, which reads adapter.itemCount for type 0.
     */
    override fun setPlanList(activity:Activity,priceList: MutableList<PlanData>) {
        mActivity=activity
        dataList.clear()
        dataList.addAll(priceList)
        var priceSize = priceList.size
        // Each plan with is_default 1 is reported through defaultItem and becomes both default and
        // current, so with several defaults the last wins. With none, defaultData and currentData
        // keep their earlier values.
        for (bean in priceList) {
            if (bean.is_default == 1) {
                if (mPayViewCallback != null) {
                    mPayViewCallback?.defaultItem(bean)
                }
                defaultData = bean
                currentData = defaultData
            }
        }

        setAdapter(priceList)

        if (defaultData != null) {
            // An empty explain falls back to the label meaning buy now.
            payText.setText(if (defaultData!!.explain.length > 0) defaultData!!.explain else "立即购买")
            tv_count_down_tips.setText(String.format(mContext.getString(R.string.tv_count_down_tips), if (defaultData != null) defaultData!!.name else null))
        }
        postTime()
        if (vipTypeCode == 0) {
            setGuide()
            if (priceSize == 1) {
                // The single-plan layout shows only while the index time limit is running and the
                // plan is the default one with zero trial_price and zero first_month_price.
                // Otherwise the list is shown.
                if (FufeiCommonDataUtil.getIndexPayTimeLimitIsOver(mContext) || (defaultData?.trial_price != 0 || defaultData!!.first_month_price != 0)
                ) {
                    deschand?.visibility = View.GONE
                    vipListLayout?.visibility = View.VISIBLE
                    onePlanLayout?.visibility = View.GONE
                } else {
                    deschand?.visibility = View.VISIBLE
                    deschand?.text = defaultData!!.deschand
                    vipListLayout?.visibility = View.GONE
                    onePlanLayout?.visibility = View.VISIBLE
                }
            } else {
                vipListLayout?.visibility = View.VISIBLE
                onePlanLayout?.visibility = View.GONE
                deschand?.visibility = View.GONE
            }
        } else if (vipTypeCode == 1) {
            if (defaultData == null) return
            // Each price is divided by 100 before subtracting, so original_price 3000 and price
            // 1800 give 30 minus 18. The result is shown as the amount reduced, in yuan.
            var a = defaultData!!.original_price / 100 - defaultData!!.price / 100
            yhqText!!.setText("已减$a" + "元")
        }
        // Runs only when a default exists; type 1 has already returned on null above.
        defaultData?.let { setGuideXieyiAndPayTypeLayout(it) }
        // Created once, with the Activity. Confirm applies the agency chosen in the dialog and
        // pays for the default plan; close asks the host to finish.
        if (discountsDialog == null) {
            discountsDialog = FufeiCommonDiscountsDialog2(mActivity!!,checkboxButton)
            discountsDialog?.setOnDialogClickListener(object : FufeiCommonDiscountsDialog2.OnDiscountsDialogClickListener {
                override fun onConfirm(agency: String) {
                    if (mPayViewCallback != null && defaultData != null) {
                        mPayViewCallback?.getAgency(agency)
                        mPayViewCallback?.clickPayButton(defaultData!!)
                    }
                }

                override fun close() {
                    if (mPayViewCallback != null) {
                        mPayViewCallback?.finishActivity()
                    }
                }
            })
        }
    }

    private fun setAdapter(priceList: List<PlanData>) {
        // Horizontal list; for type 2 the manager refuses scrolling in both directions, so the
        // plans stay fixed.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(mContext, HORIZONTAL, false) {
            override fun canScrollVertically(): Boolean {
                return vipTypeCode != 2
            }

            override fun canScrollHorizontally(): Boolean {
                return vipTypeCode != 2
            }
        }
        // 设置布局管理器
        planRecyclerView.layoutManager = layoutManager
        // The adapter takes its colours from setValue, so running setPlanList first would build it
        // with zeros.
        adapter = FufeiComonPlanAdapter(
            mContext,
            itemNameTextColor,
            itemPriceTextColor,
            itemKuangPressedColor,
            itemKuangNormalColor,
            itemPressedBgColor,
            itemNormalBgColor,
            itemBottomNormalBgColor,
            itemBottomTextNormalColor,
            itemBottomTextPressedColor
        )
        adapter?.setOnRecyclerViewListener(object : FufeiComonPlanAdapter.OnRecyclerViewListener {
            override fun onClick(view: View?, position: Int, type: Int) {
                // Only clicks with type 0 on a plan other than the current one change anything.
                // They report the new plan, refresh countdowns and payment UI, and move the
                // adapter highlight.
                if (type == 0) {
                    if (currentData != priceList.get(position)) {
                        currentData = priceList.get(position)
                        mPayViewCallback?.clickItem(currentData!!)
                        // postTime passes defaultData, not the clicked plan, to setDingyueView. So
                        // the payment rows follow the default plan, while
                        // setGuideXieyiAndPayTypeLayout below follows the clicked one.
                        postTime()
                        // Type 1 keeps the default plan's label on the pay button.
                        if (vipTypeCode != 1) {
                            payText.setText(if (currentData!!.explain.length > 0) currentData!!.explain else "立即购买")
                        }
                        setGuideXieyiAndPayTypeLayout(currentData!!)
                        adapter?.run {
                            setSelectedItem(currentData!!)
                        }
                    }
                }
            }
        })
        planRecyclerView.adapter = adapter
        adapter?.run {
            update(priceList)
        }
    }

    /**
     * The plan marked is_default. It drives the countdown decisions, the discounts dialog and the
     * savings texts, whatever plan is clicked later.
     */
    private var defaultData: PlanData? = null

    /**
     * Shows the default plan's saving in the guide layout's single-plan price view, computed as in
     * the type 1 coupon text.
     */
    private fun setGuide() {
        if (defaultData == null) return
        val a = defaultData!!.original_price / 100 - defaultData!!.price / 100
        onePlanYHPrice?.let {
            onePlanYHPrice?.setText("" + a + "元")
        }
    }

    /**
     * Offer plans show the agreement block and make the payment-type block INVISIBLE, so it keeps
     * its space; other plans swap the two. Views absent from the coupon layout are skipped.
     */
    private fun setGuideXieyiAndPayTypeLayout(data: FufeiCommonPlanBean.PlanData) {
        if (FufeiCommonDataUtil.isNewPay(mContext) && (data.trial_days > 0 || data.trial_hours > 0 || data.first_month_price > 0)) {
            xieyiLayout?.let {
                xieyiLayout?.visibility = View.VISIBLE
            }
            payTypeLayout?.let {
                payTypeLayout?.visibility = View.INVISIBLE
            }
        } else {
            xieyiLayout?.let {
                xieyiLayout?.visibility = View.INVISIBLE
            }
            payTypeLayout?.let {
                payTypeLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Starts or hides the countdown for the variant, then lets setDingyueView set the payment UI
     * from defaultData.
     */
    private fun postTime() {
        when (vipTypeCode) {
            1 -> {
                // Type 1 shows no countdown once the limit is over or the user renews. Otherwise
                // it counts down to start plus duration: start 1,000,000, duration 600,000 and now
                // 1,300,000 leave 300,000 ms.
                if (FufeiCommonDataUtil.getTimeLimitIsOver(mContext) || FufeiCommonDataUtil.getUserIsRenew(mContext)) {
                    time_layout.visibility = View.GONE
                } else {
                    time_layout.visibility = View.VISIBLE
                    val over = FufeiCommonDataUtil.getTimeLimitStartTime(mContext) + FufeiCommonDataUtil.getTimeLimitDuration(mContext)
                    val nowTime = System.currentTimeMillis()
                    tvCountDown.start(over - nowTime)
                }
            }
            0 -> {
                // Type 0 skips the countdown and the button animation when the index limit is over
                // and either there is no default, the default has no trial or first-month price,
                // or new pay is off. setDingyueView is called here because the return skips the
                // call at the end.
                if (FufeiCommonDataUtil.getIndexPayTimeLimitIsOver(mContext) && (defaultData == null || (defaultData!!.trial_days <= 0 && defaultData!!.trial_hours <= 0 && defaultData!!.first_month_price <= 0 || !FufeiCommonDataUtil.isNewPay(
                        mContext
                    )))
                ) {
                    time_layout.visibility = View.GONE
                    setDingyueView(defaultData)
                    return
                }
                val over = FufeiCommonDataUtil.getTimeLimitStartTime(mContext) + FufeiCommonDataUtil.getIndexPayTimeLimitDuration(mContext)
                // With exactly two plans, the guide layout's own countdown runs; otherwise the
                // main one runs. time_layout stays hidden in both cases.
                if (adapter != null && adapter!!.itemCount == 2) {
                    tvCountDown2?.start(over - System.currentTimeMillis())
                    time_layout.visibility = View.GONE
                } else {
                    tvCountDown.start(over - System.currentTimeMillis())
                    time_layout.visibility = View.GONE
                }
                // The pay button animation starts only on this countdown path.
                payAnimLayout?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fufeicommon_pay_button_anim))
            }
            2 -> {
                time_layout.visibility = View.GONE
            }
        }
        setDingyueView(defaultData)
    }

    private val subscribeDialog by lazy { FufeiCommonSubscribeDialog(mActivity!!) }
    /**
     * Set through setPayViewCallback. Every use is a safe call or a null check, so without a
     * callback the events are dropped.
     */
    private var mPayViewCallback: PayViewCallback? = null

    /**
     * Shows the discounts dialog when needed and returns whether it did. VIP users and a missing
     * default give false. An offer plan under new pay always shows it; otherwise types 0 and 1
     * show it while their time limit runs, and type 2 does not.
     */
    override fun checkShowDiscountsDialog(): Boolean {
        if (FufeiCommonDataUtil.isVip(mContext)) return false
        if (defaultData == null) return false
        var needShow = false
        if (FufeiCommonDataUtil.isNewPay(mContext) && (defaultData!!.trial_days > 0 || defaultData!!.trial_hours > 0 || defaultData!!.first_month_price > 0)) {
            needShow = true
        } else if (vipTypeCode == 0) {
            needShow = !FufeiCommonDataUtil.getIndexPayTimeLimitIsOver(mContext)
        } else if (vipTypeCode == 1) {
            needShow = !FufeiCommonDataUtil.getTimeLimitIsOver(mContext)
        }
        if (needShow) {
            showDiscountsDialog()
        }
        return needShow
    }

    override fun setPayViewCallback(callback: PayViewCallback) {
        mPayViewCallback = callback
    }

    private fun showDiscountsDialog() {
        // Passes the current choice as the agency, 0 when the wx box is checked and 1 otherwise,
        // and flags type 0. If setPlanList never created the dialog, these safe calls do nothing.
        discountsDialog?.setAgency(if (wxCheckBox.isChecked) "0" else "1")
        discountsDialog?.setPlanData(defaultData!!, vipTypeCode == 0)
        discountsDialog?.show()
    }

    /**
     * Clears the copied list and stops both countdowns so they no longer fire countdownEnd. The
     * dialogs are left as they are.
     */
    override fun release() {
        dataList.clear()
        tvCountDown.stop()
        tvCountDown2?.let {
            tvCountDown2?.stop()
        }
    }
}
