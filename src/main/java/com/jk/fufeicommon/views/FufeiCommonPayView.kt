/*
 * Hosts one of two pay-screen implementations inside a FrameLayout. The constructor reads colors,
 * drawables and mode numbers from XML attributes, then picks an implementation from viewType. It
 * hands that implementation the style values through setValue and adds the view it returns. The
 * public methods only forward to that implementation, which createImpl always sets before the
 * constructor ends. Assigning vipTypeCode afterwards removes the child views and builds a fresh
 * implementation with the same style values.
 */
package com.jk.fufeicommon.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonPlanBean

class FufeiCommonPayView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(mContext, attrs) {

    /**
     * Each color field holds an ARGB int from TypedArray.getColor and falls back to the hex
     * default given in init.
     */
    private var itemNameTextColor: Int//折扣商品的文字颜色
    private var itemPriceTextColor: Int//折扣商品的价格颜色
    private var itemKuangPressedColor: Int//商品边框颜色
    private var itemKuangNormalColor: Int//商品普通边框颜色
    private var itemPressedBgColor: Int//商品被选中的背景颜色
    private var itemNormalBgColor: Int//商品普通摆放颜色
    /**
     * This holds a drawable resource id, not a color.
     */
    private var payButtonBackground: Int//支付按钮背景
    private var payButtonTextColor: Int//支付按钮文字颜色
    private var itemBottomNormalBgColor: Int//商品底部普通背景颜色
    private var itemBottomTextNormalColor: Int//商品底部普通字体颜色
    private var itemBottomTextPressedColor: Int//商品底部选中字体颜色
    private var xieyiTextColor: Int//协议文字颜色
    private var payViewBackgroundColor: Int//支付视图背景颜色
    /**
     * It is read with getInt and defaults to 0 when the attribute is absent.
     */
    private var yhqVisibility: Int//优惠券是否可见，默认0-可见，1-隐藏，2-不占位隐藏
    /**
     * Set from the vipTypeCode XML attribute (VipTypeCode) and handed to the chosen
     * implementation's constructor; setting it later builds the implementation anew.
     */
    var vipTypeCode = 1//会员类型，默认1
        set(value) {
            field = value
            // During init, mImpl is not set yet, so the XML assignment only stores the value.
            // Without this check, that assignment would build an implementation before viewType
            // and checkboxButton had been read.
            if (::mImpl.isInitialized) {
                // This clears the previous implementation's view, so the layout holds a single
                // child.
                removeAllViews()
                createImpl()
            }
        }
    /**
     * It is read only from XML and has no setter, so the choice of implementation is fixed once
     * the constructor has run.
     */
    private var viewType = 1
    /**
     * This holds a drawable resource id passed through to the implementation.
     */
    private var checkboxButton: Int//非vip弹窗checkbox样式
    private lateinit var mImpl: FufeiCommonPayViewInterface

    init {
        // When attrs is null, every read below returns its default.
        val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.FufeiCommonPayView)
        itemNameTextColor =
            typedArray.getColor(
                R.styleable.FufeiCommonPayView_itemNameTextColor,
                Color.parseColor("#BA935D")
            )
        itemPriceTextColor =
            typedArray.getColor(
                R.styleable.FufeiCommonPayView_itemPriceTextColor,
                Color.parseColor("#BA935D")
            )
        itemKuangPressedColor =
            typedArray.getColor(
                R.styleable.FufeiCommonPayView_itemKuangPressedColor,
                Color.parseColor("#BA935D")
            )
        itemKuangNormalColor =
            typedArray.getColor(
                R.styleable.FufeiCommonPayView_itemKuangNormalColor,
                Color.parseColor("#999999")
            )
        itemPressedBgColor =
            typedArray.getColor(
                R.styleable.FufeiCommonPayView_itemPressedBgColor,
                Color.parseColor("#FBF7EB")
            )
        itemNormalBgColor =
            typedArray.getColor(
                R.styleable.FufeiCommonPayView_itemNormalBgColor,
                Color.parseColor("#ffffff")
            )
        payButtonBackground =
            typedArray.getResourceId(
                R.styleable.FufeiCommonPayView_payButtonBackground,
                R.drawable.fufeicommon_paybutton_sty
            )
        payButtonTextColor =
            typedArray.getColor(
                R.styleable.FufeiCommonPayView_payButtonTextColor,
                Color.parseColor("#503019")
            )
        itemBottomNormalBgColor =
            typedArray.getColor(
                R.styleable.FufeiCommonPayView_itemBottomNormalBgColor,
                Color.parseColor("#503019")
            )
        itemBottomTextNormalColor =
            typedArray.getColor(
                R.styleable.FufeiCommonPayView_itemBottomTextNormalColor,
                Color.parseColor("#666666")
            )
        itemBottomTextPressedColor =
            typedArray.getColor(
                R.styleable.FufeiCommonPayView_itemBottomTextPressedColor,
                Color.parseColor("#ffffff")
            )
        xieyiTextColor =
            typedArray.getColor(
                R.styleable.FufeiCommonPayView_xieyiTextColor,
                Color.parseColor("#666666")
            )
        payViewBackgroundColor = typedArray.getColor(
            R.styleable.FufeiCommonPayView_payViewBackgroundColor,
            Color.parseColor("#00000000")
        )
        yhqVisibility = typedArray.getInt(
            R.styleable.FufeiCommonPayView_yhqVisibility,
            0
        )
        // The custom setter runs here but skips the rebuild, as described at the setter.
        vipTypeCode = typedArray.getInt(
            R.styleable.FufeiCommonPayView_vipTypeCode,
            1
        )
        checkboxButton =
            typedArray.getResourceId(
                R.styleable.FufeiCommonPayView_checkboxButton,
                R.drawable.fufeicommon_pay_checkbox
            )
        viewType = typedArray.getInt(
            R.styleable.FufeiCommonPayView_viewType,
            1
        )
        // Recycle only after the last read; reading the array after this point is not allowed.
        typedArray.recycle()
        // This call builds the only implementation created during construction, using the final
        // values of all fields.
        createImpl()
    }

    private fun createImpl() {
        // For example, a viewType of 1 selects Children1, while 0, 2 or any other value selects
        // Children2.
        if (viewType==1){
            mImpl = FufeiCommonPayViewChildren1(mContext, vipTypeCode)
        }else {
            mImpl = FufeiCommonPayViewChildren2(mContext, vipTypeCode)
        }

        // The arguments are matched by position and are all Int, so the compiler cannot catch a
        // swap. The order differs from the field order, since the bottom colors come before
        // payButtonBackground.
        mImpl.setValue(
            itemNameTextColor,
            itemPriceTextColor,
            itemKuangPressedColor,
            itemKuangNormalColor,
            itemPressedBgColor,
            itemNormalBgColor,
            itemBottomNormalBgColor,
            itemBottomTextNormalColor,
            itemBottomTextPressedColor,
            payButtonBackground,
            payButtonTextColor,
            xieyiTextColor,
            payViewBackgroundColor,
            yhqVisibility,
            checkboxButton
        )
        // The chosen implementation's view is added here, again whenever vipTypeCode changes.
        addView(mImpl.getView())
    }

    /**
     * The activity is passed through unchanged with the list.
     */
    fun setPlanList(activity: Activity,priceList: MutableList<FufeiCommonPlanBean.PlanData>) {
        mImpl.setPlanList(activity,priceList)
    }

    fun checkShowDiscountsDialog(): Boolean {
        return mImpl.checkShowDiscountsDialog()
    }

    fun setPayViewCallback(callback: PayViewCallback) {
        mImpl.setPayViewCallback(callback)
    }

    /**
     * This forwards cleanup to the implementation that is current at the time of the call.
     */
    fun release() {
        mImpl.release()
    }

    /** The pay layouts: the pay guide's (GUIDE) and the VIP center's (VIP). */
    object VipTypeCode {
        const val GUIDE = 0
        const val VIP = 1
    }

    /**
     * Implemented by the screen that hosts the view. Only login has a default body, so
     * implementers must supply the other six methods.
     */
    interface PayViewCallback {
        /**
         * 默认选中的商品
         */
        fun defaultItem(item: FufeiCommonPlanBean.PlanData)

        /**
         * 点击查看优惠券按钮
         */
        fun getAgency(type: String)

        /**
         * 点击商品
         */
        fun clickItem(item: FufeiCommonPlanBean.PlanData)

        /**
         * 点击支付按钮
         */
        fun clickPayButton(item: FufeiCommonPlanBean.PlanData)

        /**
         * 结束页面
         */
        fun finishActivity()

        /**
         * 倒计时结束
         */
        fun countdownEnd()

        /**
         * 需要登录
         */
        fun login() {}
    }
}
