/*
 * Builds a membership payment panel: a plan list, a WeChat or Alipay choice, an auto-renewal
 * agreement check and a buy button, plus countdowns and a discount dialog. The constructor only
 * inflates the layout and finds its views. setValue stores colours, wires the listeners, applies
 * the stored payment settings and attaches the layout. setPlanList then fills the list, picks the
 * default plan, starts countdowns and builds the discount dialog, so the callback, setValue and
 * setPlanList should be called in that order. Plan taps update currentData and defaultData
 * together, and the buy, agreement, subscribe and discount paths all read them.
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
import com.jk.fufeicommon.adapter.FufeiComonPlanAdapter2
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.dialog.FufeiCommonDiscountsDialog2
import com.jk.fufeicommon.dialog.FufeiCommonSubscribeDialog
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.MyClickSpan

/**
 * The constructor's vipTypeCode replaces the field default, and getView hands out this
 * FrameLayout, which holds payView only after setValue has run.
 */
class FufeiCommonPayViewChildren2(context:Context,vipTypeCode:Int) :FrameLayout(context),FufeiCommonPayViewInterface {

    private val mContext = context

    /**
     * Only 0, 1 and 2 have branches in postTime and checkShowDiscountsDialog. With any other
     * value, no countdown starts, and the discount dialog opens only for trial or first-month
     * offers.
     */
    private var vipTypeCode =1//(默认是vip)  0:测试A(查看图片) 1:vip弹框  2:会员中心

    private lateinit var payView:View
    //一条数据时的布局
    private var onePlanLayout:LinearLayout?=null
    /**
     * For trial or first-month offers it shows the first '#' segment of pay_infos. setUserText
     * hides it unless vipTypeCode is 2.
     */
    private var dingyueText:TextView? = null
    /**
     * Holds the agreement text built by setAliPrice or setUserText, and a tap on it toggles the
     * agreement state.
     */
    private var xieyiText:TextView? = null
    private var xufeixieyiLayout2:LinearLayout? = null
    /**
     * Mirrors xufeixieyiCheckBox: every change of xufeixieyiState sets both images, so they always
     * match.
     */
    private var xufeixieyiCheckBox2:ImageView? = null
    /**
     * Runs only on the guide page (vipTypeCode 0) when the adapter holds exactly two plans, and
     * its end is reported as countdownEnd.
     */
    private var tvCountDown2: CountdownView? = null
    /**
     * Shows the saving computed by setGuide, in yuan.
     */
    private var  onePlanYHPrice:TextView?=null

    //改版后多处布局都涉及
    private var xieyiLayout:LinearLayout?=null
    /**
     * Toggled opposite to xieyiLayout. INVISIBLE rather than GONE keeps its space in the layout.
     */
    private var payTypeLayout:LinearLayout?=null
    /**
     * Gets the pay button animation when the guide-page countdown starts.
     */
    private var payAnimLayout: RelativeLayout?=null
    /**
     * Visible only in the single-plan compact layout of the guide page, where it shows the plan's
     * deschand text.
     */
    private var deschand: TextView? = null

    //新增布局 -- start
    //订阅 && 协议

    //自动续费协议
    private lateinit var xufeixieyiLayout: LinearLayout
    /**
     * Its image must follow xufeixieyiState: pressed2 means agreed and normal2 means not agreed.
     */
    private lateinit var xufeixieyiCheckBox: ImageView
    private var payViewBackGround:LinearLayout? = null
    //vip套餐列表
    private var vipListLayout:LinearLayout? = null
    /**
     * Given a horizontal LinearLayoutManager and a new adapter on every setPlanList call.
     */
    private lateinit var planRecyclerView: RecyclerView
    //立即购买,立即领取
    private lateinit var payLayout: LinearLayout
    /**
     * Shows the selected plan's explain, or "立即购买" when explain is empty.
     */
    private lateinit var payText: TextView
    //立即购买/领取文本下面提示
    private lateinit var tv_count_down_tips: TextView
    //微信,支付宝文字和Check
    private lateinit var wxCheckBox: CheckBox
    /**
     * WeChat and Alipay are kept exclusive by the row click handlers. showDiscountsDialog reads
     * wxCheckBox as the current payment choice.
     */
    private lateinit var aliCheckBox: CheckBox
    private lateinit var wxLayout: LinearLayout
    private lateinit var aliLayout: LinearLayout
    //新增布局 -- end

    //老版本布局
    private lateinit var time_layout: LinearLayout
    /**
     * The main countdown: used for the VIP popup (type 1), and on the guide page when the plan
     * count is not two.
     */
    private lateinit var tvCountDown: CountdownView
    /**
     * Inflating with a null root leaves payView detached until setValue adds it. All lookups
     * happen here, so the lateinit fields are ready before any other method runs.
     */
    init { payView = LayoutInflater.from(context).inflate(R.layout.fufeicommon_pay_children2_layout, null)
        this.vipTypeCode = vipTypeCode
        //新增的布局
        onePlanLayout = payView.findViewById(R.id.ll_price_layout)
        dingyueText = payView.findViewById(R.id.dingyueText)
        xieyiText = payView.findViewById(R.id.xieyiText)
        xufeixieyiLayout2 = payView.findViewById(R.id.xufeixieyiLayout2)
        xufeixieyiCheckBox2 = payView.findViewById(R.id.xufeixieyi2)
        tvCountDown2 = payView.findViewById(R.id.tv_count_down2)
        onePlanYHPrice = payView.findViewById(R.id.price)
        xieyiLayout = payView.findViewById(R.id.xieyiLayout)
        payTypeLayout = payView.findViewById(R.id.payTypeLayout)
        payAnimLayout = payView.findViewById(R.id.payAnimLayout)
        deschand = payView.findViewById(R.id.deschand)
        // Forwards the end of the guide-page countdown in the same way as tvCountDown's listener
        // in setLayout.
        tvCountDown2?.setOnCountdownEndListener(object :CountdownView.OnCountdownEndListener{
            override fun onEnd(cv: CountdownView?) {
                if(mPayViewCallback!=null){
                    mPayViewCallback?.countdownEnd()
                }
            }
        })

        xufeixieyiLayout = payView.findViewById(R.id.xufeixieyiLayout)
        xufeixieyiCheckBox = payView.findViewById(R.id.xufeixieyi)
        payViewBackGround = payView.findViewById(R.id.payViewBackGround)
        //装vip套餐的容器
        vipListLayout = payView.findViewById(R.id.vipListLayout)
        //vip套餐 recyclerView
        planRecyclerView = payView.findViewById(R.id.planRecyclerView)

        payLayout = payView.findViewById(R.id.payLayout)
        payText = payView.findViewById(R.id.payText)
        tv_count_down_tips = payView.findViewById(R.id.tv_count_down_tips)
        wxCheckBox = payView.findViewById(R.id.wx)
        aliCheckBox = payView.findViewById(R.id.ali)
        wxLayout = payView.findViewById(R.id.wxLayout)
        aliLayout = payView.findViewById(R.id.aliLayout)
        //老版本布局
        time_layout = payView.findViewById(R.id.time_layout)
        tvCountDown = payView.findViewById(R.id.tv_count_down)
    }


    //圆角的样式
    private var itemNameTextColor:Int=0//名称颜色
    /**
     * These colours stay 0 until setValue stores them. setAdapter passes them to the plan adapter,
     * so setPlanList before setValue would style items with 0.
     */
    private var itemPriceTextColor:Int=0
    private var itemKuangPressedColor:Int=0//item选中颜色
    private var itemKuangNormalColor:Int=0//item颜色
    private var itemPressedBgColor:Int=0//item选中背景
    private var itemNormalBgColor:Int=0//item背景
    //底部的样式 (除圆角样式之外样式)
    private var itemBottomNormalBgColor:Int=0//item底部的背景颜色 默认:白色
    private var itemBottomTextNormalColor:Int=0//item底部文字默认颜色 默认:#666666
    private var itemBottomTextPressedColor:Int=0//item底部文字默认颜色 默认:#666666
    //购买按钮样式
    private var payButtonBackground:Int=0//按钮背景
    private var payButtonTextColor:Int=0//按钮文字颜色
    private var xieyiTextColor:Int=0//自动续费颜色
    //背景
    private var payViewBackgroundColor : Int=0
    //老版新增的布局
    private var yhqVisibility:Int=0//代金券是否显示 0-显示 8or4 不显示
    //微信,支付宝的单选按钮样式
    private var checkboxButton:Int = 0
    //自动续费协议
    private var xufeixieyiState = false//未选中
    /**
     * Built once in setValue. Its agree button records consent and continues the purchase.
     */
    private var tsDialog :FufeiCommonTsDialog? = null//协议提示框
    /**
     * Set in setPlanList. subscribeDialog and discountsDialog both need it to be non-null.
     */
    private var mActivity: Activity? = null
    //CallBack
    private var mPayViewCallback:FufeiCommonPayView.PayViewCallback? = null

    /**
     * Replaced on each setAdapter call. The item click handler reads it back from
     * planRecyclerView.
     */
    private var adapter: FufeiComonPlanAdapter2? = null
    //vip折扣购买dialog 更多弹框---点击取消 立即领取用到了
    private var discountsDialog:FufeiCommonDiscountsDialog2? = null

    //vip数量
    private var vipCountIndex = 0
    //当前选中的item
    private var currentData:FufeiCommonPlanBean.PlanData? =null
    //默认选中的item
    private var defaultData:FufeiCommonPlanBean.PlanData? =null

    /**
     * Holds a copy of the latest plan list. It is refilled by setPlanList and emptied by release.
     */
    private val dataList = mutableListOf<FufeiCommonPlanBean.PlanData>()

    /**
     * Built on the first tap on dingyueText with the mActivity of that moment, so setPlanList must
     * have run before that tap.
     */
    private val subscribeDialog: FufeiCommonSubscribeDialog by lazy { FufeiCommonSubscribeDialog(mActivity!!) }

    /**
     * Call once: a second call would addView a payView that already has this view as its parent,
     * which Android rejects. The callback should already be set, because setLayout reports the
     * initial payment choice through it.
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
        payViewBackgroundColor:Int,
        yhqVisibility: Int,
        checkboxButton:Int
    ) {
        this.itemNameTextColor=itemNameTextColor
        this.itemPriceTextColor=itemPriceTextColor
        this.itemKuangPressedColor=itemKuangPressedColor//item选中颜色
        this.itemKuangNormalColor=itemKuangNormalColor//item颜色
        this.itemPressedBgColor=itemPressedBgColor//item选中背景
        this.itemNormalBgColor=itemNormalBgColor//item背景
        this.payButtonBackground=payButtonBackground
        this.payButtonTextColor=payButtonTextColor
        this.itemBottomNormalBgColor=itemBottomNormalBgColor//item底部的背景颜色 默认:白色
        this.itemBottomTextNormalColor=itemBottomTextNormalColor//item底部文字默认颜色 默认:#666666
        this.itemBottomTextPressedColor=itemBottomTextPressedColor//item底部文字默认颜色 默认:#666666
        this.xieyiTextColor=xieyiTextColor
        this.payViewBackgroundColor=payViewBackgroundColor
        this.yhqVisibility = yhqVisibility
        this.checkboxButton=checkboxButton
        // The dialog is created before setLayout wires the buy button that shows it.
        setXufeixieyiTsDialog()//协议弹窗
        setLayout()//继续完善信息
        addView(payView)
    }

    /**
     * Returns the container, not payView. payView is its child once setValue has run.
     */
    override fun getView(): View {
        return this
    }

    /**
     * 自动续费协议提示框
     * 提示框布局自定义一个
     */
    private fun setXufeixieyiTsDialog(){
        // Only the agree button has an action. The disagree button changes no state, so the next
        // buy tap asks again.
        tsDialog = FufeiCommonTsDialog(mContext)
        tsDialog!!.setMessageColor(Color.parseColor("#333333"))//提示框内容提示颜色
        tsDialog!!.setTitle("协议确认")
        tsDialog!!.setBtn1Text("不同意")
        tsDialog!!.setBtn1TextColor(ContextCompat.getColor(mContext, R.color.black9))//购买提示框   不同意 字体颜色
        tsDialog!!.setBtn2Text("同意")
        tsDialog!!.setBtn2TextColor(ContextCompat.getColor(mContext, R.color.xufeixieyiButtonTextColor))//购买提示框  同意 字体颜色
        tsDialog!!.setCallBack( object : FufeiCommonTsDialog.TsDialogCallBack {
            override fun btn1() {}
            override fun btn2() {
                // The dialog is only shown when currentData is non-null, so this continues the
                // purchase with the selected plan, the same call a buy tap makes once consent
                // exists.
                xufeixieyiState = true
                //选中背景图
                xufeixieyiCheckBox.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed2)
                if(xufeixieyiCheckBox2!=null){
                    xufeixieyiCheckBox2!!.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed2)
                }
                if(mPayViewCallback!=null){
                    mPayViewCallback?.clickPayButton(currentData!!)
                }
            }
        })
    }


    /**
     *设置协议提示框里面内容的颜色
     */
    private fun setXufeixieyiTsDialogMessage(contentText:String){
        // Receives one of the two texts built by the buy button's listener, colours and links the
        // agreement titles, then shows the confirmation dialog.
        val builder = SpannableStringBuilder(contentText)
        // Each title with its 《》 marks is 8 characters long, so keyIndex+8 ends right after 》. In
        // the longer text, 《 sits at index 21, so the spans cover 21 up to 29.
        var keyIndex = contentText.indexOf("《自动续费协议》")
        if(keyIndex!=-1){
            val keyTextListener = MyClickSpan(mContext,3)
            builder.setSpan(keyTextListener,keyIndex,keyIndex+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val redSpan1 = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.xufeixieyiTextColor))
            builder.setSpan(redSpan1, keyIndex,keyIndex+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Both texts the buy button passes contain this title. It gets click code 2, while the
        // auto-renew title gets code 3.
        keyIndex = contentText.indexOf("《会员服务协议》")
        val keyTextListener = MyClickSpan(mContext,2)
        builder.setSpan(keyTextListener,keyIndex,keyIndex+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val redSpan1 = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.xufeixieyiTextColor))
        builder.setSpan(redSpan1, keyIndex,keyIndex+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        if(tsDialog!=null){
            // The message is set before show, so the dialog opens with the current plan's wording.
            tsDialog!!.setMessage(builder)//提示框内容
            tsDialog!!.show()
        }
    }

    /**
     * Applies the stored agreement state, the styles from setValue and all click listeners, then
     * the payment-type settings.
     */
    private fun setLayout(){
        // A stored state of 0 starts the view as already agreed, so the buy button pays without
        // the dialog.
        if(FufeiCommonDataUtil.getXufeixieyiState(mContext)==0){
            xufeixieyiState = true
            //选中背景图
            xufeixieyiCheckBox.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed2)
            if(xufeixieyiCheckBox2!=null){
                if(xufeixieyiCheckBox2!=null) {
                    xufeixieyiCheckBox2!!.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed2)
                }
            }
        }else{
            xufeixieyiState = false
            xufeixieyiCheckBox.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_normal2)
            if(xufeixieyiCheckBox2!=null){
                if(xufeixieyiCheckBox2!=null) {
                    xufeixieyiCheckBox2!!.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_normal2)
                }
            }
        }
        //立即领取背景
        payLayout.setBackgroundResource(payButtonBackground)
        payText.setTextColor(payButtonTextColor)
        //微信,支付宝的单选按钮样式
        wxCheckBox.setButtonDrawable(checkboxButton)
        aliCheckBox.setButtonDrawable(checkboxButton)
        if(xieyiText!=null) {
            xieyiText!!.setTextColor(xieyiTextColor)
        }
        if(dingyueText!=null){
            dingyueText!!. setTextColor(xieyiTextColor)
        }
        if(payViewBackGround!=null){
            payViewBackGround!!.setBackgroundColor(payViewBackgroundColor)
        }
        //点击微信布局
        wxLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                wxCheckBox.isChecked = true
                aliCheckBox.isChecked = false
                if(mPayViewCallback!=null){
                    mPayViewCallback?.getAgency("0")
                }
            }
        })
        //点击支付宝布局
        aliLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                wxCheckBox.isChecked = false
                aliCheckBox.isChecked = true
                if(mPayViewCallback!=null){
                    mPayViewCallback?.getAgency("1")
                }
            }
        })

        //立即领取 立即购买点击事件
        payLayout.setOnClickListener(object :View.OnClickListener{

            // A buy tap either asks for consent first or pays directly with currentData.
            override fun onClick(v: View?) {
                //先判断是否同意自动续费协议

                    if(!xufeixieyiState){
                        if(currentData!=null){
                            // The auto-renew title is requested only for trial or first-month
                            // offers in new pay mode. Otherwise only the membership agreement is
                            // asked for. With no plan selected, no dialog appears.
                            val contentText =  if(FufeiCommonDataUtil.isNewPay(mContext)
                                &&(currentData!!.trial_days>0||currentData!!.trial_hours>0||currentData!!.first_month_price>0)){
                                "为了更好的保护您的合法权益，请您阅读并同意《自动续费协议》和《会员服务协议》后购买会员。"
                            }else{
                                "为了更好的保护您的合法权益，请您阅读并同意《会员服务协议》后购买会员。"
                            }
                            setXufeixieyiTsDialogMessage(contentText)
                        }
                    }else{
                        // currentData is only set from a default plan or a clicked plan. With
                        // neither, the tap does nothing.
                        if(mPayViewCallback!=null && currentData!=null){
                            mPayViewCallback?.clickPayButton(currentData!!)
                        }
                    }
            }
        })

        //倒计时结束
        tvCountDown.setOnCountdownEndListener {
            // Reports the end of the VIP popup or guide countdown so the host can react.
            if(mPayViewCallback!=null){
                mPayViewCallback?.countdownEnd()
            }
        }

        //点击自动续费协议
        xieyiText?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Tapping the text, or either checkbox, only flips consent. It neither opens the
                // dialog nor pays.
                setXufeixieyiImage()
            }
        })

        //点击自动续费选中协议
        xufeixieyiCheckBox.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                setXufeixieyiImage()
            }
        })
        xufeixieyiCheckBox2?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                setXufeixieyiImage()
            }
        })
        //点击订阅
        dingyueText?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Needs a selected plan and an Activity from setPlanList before the dialog can be
                // built and shown.
                subscribeDialog.setCurrentDate(currentData!!)
                subscribeDialog.show()
            }
        })
        // Runs last, so visibility, checked state and the first getAgency report reflect the
        // stored payment settings.
        setPayTypeLayout()
    }

    /**
     * Images are set from the old state, then the state flips. For example, a false state gives
     * pressed2 on both boxes and then becomes true.
     */
    private fun setXufeixieyiImage(){
        if(xufeixieyiState){
            xufeixieyiCheckBox.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_normal2)
        }else{
            xufeixieyiCheckBox.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed2)
        }

        if(xufeixieyiCheckBox2!=null){
            if(xufeixieyiState){
                xufeixieyiCheckBox2!!.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_normal2)
            }else{
                xufeixieyiCheckBox2!!.setImageResource(R.mipmap.fufeicommon_ic_xufeixieyi_checkbox_pressed2)
            }
        }
        xufeixieyiState = !xufeixieyiState
    }

    override fun setPlanList(
        activity: Activity,
        priceList: MutableList<FufeiCommonPlanBean.PlanData>
    ) {
        // Kept for the dialogs that need an Activity rather than a Context.
        mActivity = activity

        dataList.clear()
        dataList.addAll(priceList)
        // Decides between the single-plan compact layout and the list on the guide page.
        val sizeItme = priceList.size //vip数量

        // If several plans have is_default == 1, defaultItem fires for each one and the last one
        // wins. If none has it, defaultData keeps its earlier value, or stays null on the first
        // call until a plan is clicked.
        for (data in priceList) {
            if (data.is_default == 1) {
                if(mPayViewCallback!=null){
                    mPayViewCallback?.defaultItem(data)
                }
                defaultData = data
                currentData = defaultData
            }
        }

        // The adapter is built before postTime, which reads adapter.itemCount to choose between
        // the two countdowns.
        setAdapter(priceList)

        //立即购买文本提醒文字
        if (defaultData!= null) {
            payText.text = defaultData!!.explain.takeIf { it.isNotEmpty() } ?:"立即购买"
            // The tip string is formatted with the default plan's name.
            tv_count_down_tips.text = String.format(mContext.getString(R.string.tv_count_down_tips),defaultData?.name)
        }
        //设置是否显示 tvCountDown tvCountDown2

        /**
         * 设置vip套餐布局 默认是vip类型
         * vipTypeCode:0 - 指导页
         *             1 - vip弹框页面
         *             2 - 会员中心
         */
        postTime()
        // Only the guide page (0) switches between the compact and list layouts. Types 1 and 2
        // always keep the layout's own visibility.
        if(vipTypeCode==0){
            // Fills the saving shown in the compact layout before deciding whether that layout is
            // visible.
            setGuide()//设置指导页面相关数据

            // A single plan on the guide page uses the compact layout only while the index
            // countdown runs and the plan is the default one with neither trial_price nor
            // first_month_price. Otherwise the list is shown.
            if(sizeItme==1){
                //指导页也不支持 免费领取套餐和特价套餐
                if(!FufeiCommonDataUtil.getIndexPayTimeLimitIsOver(mContext)
                    &&defaultData?.trial_price==0
                    &&defaultData!!.first_month_price==0){

                    // The compact layout shows the plan's deschand text in place of the plan list.
                    deschand?.setVisibility(View.VISIBLE)
                    deschand?.setText(defaultData!!.deschand)

                    vipListLayout?.setVisibility(View.GONE)
                    onePlanLayout?.setVisibility(View.VISIBLE)
                }else{
                    deschand?.setVisibility(View.GONE)

                    vipListLayout?.setVisibility(View.VISIBLE)
                    onePlanLayout?.setVisibility(View.GONE)
                }

            }else{
                vipListLayout?.setVisibility(View.VISIBLE)
                onePlanLayout?.setVisibility(View.GONE)

                deschand?.setVisibility(View.GONE)
            }

        }

        //设置自动续费
        defaultData?.let { setGuideXieyiAndPayTypeLayout(it) }

        // Built only on the first setPlanList call and reused afterwards. Confirm pays for
        // defaultData, the default or last tapped plan, with the method picked inside the dialog,
        // and close asks the host to finish.
        if(discountsDialog == null){
            discountsDialog = FufeiCommonDiscountsDialog2(mActivity!!,checkboxButton)
            discountsDialog!!.setOnDialogClickListener(object : FufeiCommonDiscountsDialog2.OnDiscountsDialogClickListener {
                override fun onConfirm(agency: String) {
                    if(mPayViewCallback!=null && defaultData!=null){
                        mPayViewCallback?.getAgency(agency)
                        mPayViewCallback?.clickPayButton(defaultData!!)
                    }
                }

                override fun close(){
                    if(mPayViewCallback!=null){
                        mPayViewCallback?.finishActivity()
                    }
                }
            })
        }
    }

    /**
     * Each call builds a new adapter. Its click listener captures this priceList, which is the
     * caller's list, not dataList.
     */
    private fun setAdapter(priceList: MutableList<FufeiCommonPlanBean.PlanData>) {
        //会员选择-适配器
        //多行 StaggeredGridLayoutManager  一行 LinearLayoutManager
        planRecyclerView.layoutManager = object : LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {}
        adapter = FufeiComonPlanAdapter2(
            mContext, itemNameTextColor, itemPriceTextColor,
            itemKuangPressedColor, itemKuangNormalColor,
            itemPressedBgColor, itemNormalBgColor,
            itemBottomNormalBgColor, itemBottomTextNormalColor, itemBottomTextPressedColor,
        )

        adapter!!.setOnRecyclerViewListener(object : FufeiComonPlanAdapter2.OnRecyclerViewListener{
            override fun onItemClick(planData: FufeiCommonPlanBean.PlanData, position: Int) {
                payText.text = planData.explain.takeIf { it.isNotEmpty() } ?:"立即购买"
                tv_count_down_tips.text = String.format(mContext.getString(R.string.tv_count_down_tips),planData.name)
                // This is the same adapter assigned to planRecyclerView below, read back from the
                // RecyclerView.
                adapter = planRecyclerView.adapter as FufeiComonPlanAdapter2
                if (adapter!!.itemCount > 0) {
                    //清空adapter中所有的value
                    for (data in priceList) {
                        data.isCheck = false
                    }
                    planData.isCheck = true
                    adapter!!.update(priceList)
                    //默认选中的
                    defaultData = planData
                    //当前选中的
                    currentData = defaultData
                    // Because defaultData now points at the tapped plan, the saving, the agreement
                    // layout and the discount dialog's confirm action all follow the tap.
                    setGuide()
                    setGuideXieyiAndPayTypeLayout(currentData!!)
                }
                //把点击的会员套餐告诉页面
                if(vipTypeCode == 0){
                    if(mPayViewCallback!=null){
                        mPayViewCallback?.clickItem(planData)
                    }
                }
            }
        })
        planRecyclerView.adapter = adapter
        //首次更新 更新数据
        adapter?.update(priceList)
    }

    /**
     * Shows original_price minus price, each divided by 100 before subtracting. For example, 3000
     * and 1800 give 30 − 18 = 12, shown as "12元".
     */
    private fun setGuide(){
        if (defaultData== null) return

        val yuanjia = defaultData!!.original_price /100
        val xianjia = defaultData!!.price/100

        val minus = yuanjia -  xianjia

        onePlanYHPrice?.text = minus.toString()+"元"
    }

    /**
     * 设置是否显示自动续费协议
     *
     */
    private fun setGuideXieyiAndPayTypeLayout(data: FufeiCommonPlanBean.PlanData) {
        // The offer test from the buy button also decides the layout here: offers show the
        // agreement row, and other plans show the payment-method row.
        if (FufeiCommonDataUtil.isNewPay(mContext)&&(data.trial_days>0||data.trial_hours>0||data.first_month_price>0)) {
            xieyiLayout?.visibility = View.VISIBLE
            payTypeLayout?.visibility = View.INVISIBLE
        } else {
            xieyiLayout?.visibility = View.INVISIBLE
            payTypeLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * 设置支付类型布局
     */
    private fun setPayTypeLayout(){
        // getPayagency2 lists the allowed methods: a value without "0" hides WeChat, and one
        // without "1" hides Alipay. This only hides rows, and setDingyueView makes both visible
        // again before calling it.
        if(!FufeiCommonDataUtil.getPayagency2(mContext).contains("0")){
            wxLayout.visibility = View.GONE
        }
        if(!FufeiCommonDataUtil.getPayagency2(mContext).contains("1")){
            aliLayout.visibility = View.GONE
        }
        // Reports the stored default method first, then sets the checkboxes to match it: "1"
        // selects Alipay, and anything else selects WeChat.
        if(mPayViewCallback!=null){
            mPayViewCallback?.getAgency(FufeiCommonDataUtil.getPayagency(mContext))
        }
        if(FufeiCommonDataUtil.getPayagency(mContext) == "1"){
            wxCheckBox.isChecked = false
            aliCheckBox.isChecked = true
        }else{
            wxCheckBox.isChecked = true
            aliCheckBox.isChecked = false
        }

    }

    /**
     * Starts the countdown that suits vipTypeCode, then sets the payment and agreement area
     * through setDingyueView.
     */
    private fun postTime() {
        when(vipTypeCode){
            1->{
                // The popup countdown runs only while the time limit is active and getUserIsRenew
                // is false.
                if (!FufeiCommonDataUtil.getTimeLimitIsOver(mContext)&&!FufeiCommonDataUtil.getUserIsRenew(mContext)) {//老用户不用显示
                    time_layout.visibility = View.VISIBLE
                    val createDate = FufeiCommonDataUtil.getTimeLimitStartTime(mContext)
                    val timeLimitDuration = FufeiCommonDataUtil.getTimeLimitDuration(mContext)
                    val endTime = createDate + timeLimitDuration
                    val currentTime = System.currentTimeMillis()
                    // The time left is start plus duration minus now. For example, start 10,000,
                    // duration 600,000 and now 310,000 leave 300,000 ms.
                    val mTime = endTime - currentTime
                    tvCountDown.start(mTime)
                }else{
                    time_layout.visibility = View.GONE
                }
            }
            2->{
                time_layout.visibility = View.GONE
            }
            0->{
                //倒计时结束且不是免费领取套餐或特价套餐时直接跳过
                if (FufeiCommonDataUtil.getIndexPayTimeLimitIsOver(mContext)
                    &&!(defaultData!=null&&FufeiCommonDataUtil.isNewPay(mContext)&&
                            (defaultData!!.trial_days>0||defaultData!!.trial_hours>0||defaultData!!.first_month_price>0))) {
                    time_layout.visibility = View.GONE
                    //直接跳过 到底部(订阅)
                    setDingyueView(defaultData)
                    return
                } else {
                    // The guide countdown uses the same start time as the popup, with the
                    // index-page duration.
                    val createDate = FufeiCommonDataUtil.getTimeLimitStartTime(mContext)
                    val timeLimitDuration = FufeiCommonDataUtil.getIndexPayTimeLimitDuration(mContext)
                    val endTime = createDate + timeLimitDuration
                    val currentTime = System.currentTimeMillis()
                    val mTime = endTime - currentTime
                    // Exactly two plans use tvCountDown2, and any other count uses tvCountDown.
                    // Both branches hide time_layout.
                    if(adapter?.itemCount==2){
                        tvCountDown2?.start(mTime)
                        time_layout.visibility = View.GONE
                    }else{
                        tvCountDown.start(mTime)
                        time_layout.visibility = View.GONE
                    }
                    payAnimLayout?.startAnimation(AnimationUtils.loadAnimation(mContext,
                        R.anim.fufeicommon_pay_button_anim))
                }
            }
        }

        // Reached for types 1 and 2, for any other value, and for a guide page that started its
        // countdown.
        setDingyueView(defaultData)
    }

    /**
     * 设置免费领取套餐布局
     */
    private fun setDingyueView(data: FufeiCommonPlanBean.PlanData?) {
        // Offers allow Alipay only: WeChat is hidden, "1" is reported and the subscription text is
        // filled. Other plans reset both rows, then let setPayTypeLayout re-apply the stored
        // settings, which may change the checks just set.
        if(data==null) return
        if(FufeiCommonDataUtil.isNewPay(mContext)&&(data.trial_days>0||data.trial_hours>0||data.first_month_price>0)){
            time_layout.visibility = View.GONE

            wxLayout.visibility =View.GONE
            aliLayout.visibility =View.VISIBLE
            wxCheckBox.isChecked = false
            aliCheckBox.isChecked = true
            mPayViewCallback?.getAgency("1")

            setAliPrice(data)
        }else{
            wxLayout.visibility =View.VISIBLE
            wxCheckBox.isChecked = true
            aliLayout.visibility =View.VISIBLE
            aliCheckBox.isChecked = false
            setPayTypeLayout()

            // The member center (2) keeps its existing agreement text and dingyueText.
            if(vipTypeCode!=2){
                setUserText()
            }
        }
    }

    private fun setUserText(){
        // The two leading spaces shift every index by 2, and indexOf is applied to this padded
        // string, so the spans still line up.
        val message = "  "+mContext.getString(R.string.str_ali_tips3)
        val builder = SpannableStringBuilder(message)
        val keyIndex = message.indexOf("《会员服务协议》")
        val keyTextListener = MyClickSpan(mContext,2)
        builder.setSpan(keyTextListener,keyIndex,keyIndex+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        xieyiText?.highlightColor = ContextCompat.getColor(mContext, R.color.transparent)
        xieyiText?.movementMethod = LinkMovementMethod.getInstance()
        xieyiText?.text = builder //给文本控件设置 内容
        dingyueText?.visibility = View.GONE
    }
    /**
     * 设置支付宝订阅价格文案和协议提示
     */
    private fun setAliPrice(currentPriceBean: FufeiCommonPlanBean.PlanData){
        // split always returns at least one element, so data[0] exists. For example, "A#B" shows
        // "A", and a string without '#' is shown whole.
        val data = currentPriceBean.pay_infos.split("#")
        dingyueText?.text = data[0]
        dingyueText?.visibility = View.VISIBLE

        //协议提示
        val message = "  "+mContext.getString(R.string.str_ali_tips2)
        val builder = SpannableStringBuilder(message)
        // Both 8-character titles get click spans: code 3 for the auto-renew title and code 2 for
        // the membership title.
        var keyIndex = message.indexOf("《自动续费协议》")
        var keyTextListener = MyClickSpan(mContext,3)
        builder.setSpan(keyTextListener, keyIndex,keyIndex+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        keyIndex = message.indexOf("《会员服务协议》")
        keyTextListener = MyClickSpan(mContext,2)
        builder.setSpan(keyTextListener,keyIndex,keyIndex+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets the span click handlers receive taps. The transparent highlight
        // hides the tap highlight.
        xieyiText?.highlightColor = ContextCompat.getColor(mContext, R.color.transparent)
        xieyiText?.movementMethod = LinkMovementMethod.getInstance()
        xieyiText?.text = builder //给文本控件设置 内容
    }

    /**
     * Returns whether the discount dialog was shown. Members and calls with no default plan return
     * false. Offers always show it. Otherwise it shows only while the popup (1) or guide (0) time
     * limit is running, and type 2 never shows it.
     */
    override fun checkShowDiscountsDialog():Boolean{
        //先判断是否是VIP 是VIP不弹
        if (FufeiCommonDataUtil.isVip(mContext)) return false
        //判断是否有数据,因为下面倒计时结束判断需要当前套餐
        if(defaultData==null) return false

        var isShow = false
        if(FufeiCommonDataUtil.isNewPay(mContext)&&(defaultData!!.trial_days>0||defaultData!!.trial_hours>0||defaultData!!.first_month_price>0)){
            isShow = true
        }else{
            //vip倒计时
            when(vipTypeCode){
                1->{
                    isShow = if (FufeiCommonDataUtil.getTimeLimitIsOver(mContext)) {
                        false
                    }else{
                        true
                    }
                }0->{
                    //倒计时结束
                    isShow = if (FufeiCommonDataUtil.getIndexPayTimeLimitIsOver(mContext)) {
                        false
                    } else {
                        true
                    }
                }

            }

        }

        if(isShow){
            showDiscountsDialog()
        }
        return isShow
    }

    /**
     * Set this before setValue and setPlanList. Both report through it and skip the report while
     * it is null.
     */
    override fun setPayViewCallback(callback: FufeiCommonPayView.PayViewCallback) {
        mPayViewCallback = callback
    }
    /**
     * The dialog starts with the payment method checked in the panel, and is told whether it is on
     * the guide page.
     */
    private fun showDiscountsDialog(){
        //相当于全局的支付方式 默认微信  用户点击弹框后  linearLayout点击 不需要隐藏 直接用 wxCheckBox.isChecked 判断即可
        discountsDialog?.setAgency(if(wxCheckBox.isChecked) "0" else "1")
        discountsDialog?.setPlanData(defaultData!!,vipTypeCode==0)
        discountsDialog?.show()
    }

    /**
     * Empties the plan copy and stops both countdown timers.
     */
    override fun release() {
        dataList.clear()
        tvCountDown.stop()
        tvCountDown2?.stop()
    }
}
