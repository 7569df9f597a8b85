/*
 * Shows a paid-membership screen with a plan picker and pay button, a web view, an auto-advancing
 * banner and a looping image strip. init reads the launch extras first, because they set the pay
 * view's type code and the statistics parent node before the pay view and plan list are wired up.
 * The pay view reports the chosen plan through its callback into currentData, which both the pay
 * button and the login-success event pass to pay. Every exit goes through finish, which may hold
 * the screen open for the pay view's discount dialog unless isBack is set, and which opens
 * MainActivity when the screen was launched with a nonzero type.
 */
package com.talvalia.scanimg.universalscanner.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jk.fufeicommon.base.VipBaseActivity
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonLogUtil
import com.jk.fufeicommon.views.FufeiCommonPayView
import com.braredor.common.adapter.LoopRvAdapter
import com.braredor.common.bean.BaseConstant
import com.braredor.common.selectpicture.view.ItemDecoration
import com.braredor.common.statistics.StatisticsManager
import com.braredor.common.utils.StartActivityUtil
import com.braredor.common.utils.UIUtils
import com.braredor.common.utils.ViewUtils
import com.braredor.common.utils.VipManager
import com.talvalia.scanimg.universalscanner.MainActivity
import com.talvalia.scanimg.universalscanner.R
import com.talvalia.scanimg.universalscanner.databinding.ActivityNewVipBinding
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewVipActivity : VipBaseActivity() {
    private var currentData: FufeiCommonPlanBean.PlanData? = null
    private var defaultData: FufeiCommonPlanBean.PlanData? = null
    private var isSave = false
    private var type = 0
    /**
     * Inflates the binding and sets it as the content view itself, returning 0 instead of a layout
     * id; viewBinding is lateinit, so any use of it before this runs throws.
     */
    override fun setContentViewId(): Int {
        viewBinding = ActivityNewVipBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        return 0
    }

    override fun init() {
        getIntentData()
        setImmersionBar()
        setPayView(viewBinding.payView)
        setWebview(viewBinding.webview)
        setBanner()
        setLoopImage()
        initListener()
        // The restore-purchase link is shown only when the util returns exactly 1; any other value
        // hides it.
        if (FufeiCommonDataUtil.getHuaweiIsEnvReady(this) == 1) {
            viewBinding.tvRestorePurchase.visibility = View.VISIBLE
        } else {
            viewBinding.tvRestorePurchase.visibility = View.GONE
        }
    }

    /**
     * Setting isBack first makes finish skip the discount-dialog check, so a successful payment
     * closes the screen at once.
     */
    override fun paySuccess() {
        isBack = true
        finish()
    }

    private lateinit var viewBinding: ActivityNewVipBinding
    /**
     * With a bundle, type is its "type" int (0 when absent) and fatherNode its "statistics"
     * string; without one, type stays 0 and "statistics" is read from the intent itself, and
     * either way a missing string becomes "application". Example: type 1 gives the GUIDE code and
     * records "guide_pay" under "application", type 2 gives the VIP code with the same guide
     * statistics, and type 0 gives VIP and records "main_pay" under fatherNode. Type 3 or higher
     * sets neither a code nor statistics.
     */
    private fun getIntentData() {
        val bundle = intent.getBundleExtra(BaseConstant.BUNDLE)
        fatherNode = if (bundle != null) {
            type = bundle.getInt("type")
            bundle.getString("statistics") ?: "application"
        } else {
            intent.getStringExtra("statistics") ?: "application"
        }
        FufeiCommonLogUtil.e("VVVVVip", "$type" + "fatherNode == " + fatherNode)
        if (type != 0) {
            if (type == 1 || type == 2) {
                if (type == 1) {
                    viewBinding.payView.vipTypeCode = FufeiCommonPayView.VipTypeCode.GUIDE
                } else {
                    viewBinding.payView.vipTypeCode = FufeiCommonPayView.VipTypeCode.VIP
                }
                StatisticsManager.statistics("application", "guide_pay")
                setStatisticsFatherNode("guide_pay")
            }
        } else {
            viewBinding.payView.vipTypeCode = FufeiCommonPayView.VipTypeCode.VIP
            StatisticsManager.statistics(fatherNode, "main_pay")
            setStatisticsFatherNode("main_pay")
        }
    }

    var fatherNode = ""
    /**
     * When true, finish closes without asking the pay view about its discount dialog.
     */
    private var isBack = false
    private fun initListener() {
        viewBinding.ivBack.setOnClickListener { finish() }
        viewBinding.tvRestorePurchase.setOnClickListener { restorePurchase() }
        viewBinding.payView.setPayViewCallback(object : FufeiCommonPayView.PayViewCallback {
            override fun getAgency(agency: String) {
                setMAgency(agency)
            }

            override fun login() {
                initLogin()
            }

            override fun clickItem(data: FufeiCommonPlanBean.PlanData) {
                currentData = data
            }

            // A fast repeat tap returns before anything is stored, so it neither changes
            // currentData nor starts a second payment.
            override fun clickPayButton(data: FufeiCommonPlanBean.PlanData) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                currentData = data
                pay(currentData!!)
            }

            override fun finishActivity() {
                isBack = true
                finish()
            }

            // Seeds currentData with the pay view's default plan, so a later pay after login has a
            // plan even if the user never tapped one.
            override fun defaultItem(data: FufeiCommonPlanBean.PlanData) {
                currentData = data
                defaultData = data
                FufeiCommonLogUtil.e("VVVVVip", "获取到===" + viewBinding.payView.vipTypeCode)
            }

            //倒计时结束刷新数据
            override fun countdownEnd() {
                setPlanList()
            }
        })
        // Runs after the callback is attached, so the plan list's results reach the callbacks
        // above.
        setPlanList()
    }

    /**
     * After login, a user who is now a member just leaves; otherwise payment resumes with
     * currentData, which must already be set, since the !! throws on null. Other event codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(message: FufeiCommonEventMessage<Any?>) {
        when (message.code) {
            FufeiCommonEventbusCode.LOGIN_SUCCESS -> {
                if (VipManager.isVip) {
                    isBack = true
                    finish()
                } else {
                    setStatisticsFatherNode("guide_pay_login")
                    pay(currentData!!)
                }
            }
            else -> {}
        }
    }


    /**
     * If isBack is false and checkShowDiscountsDialog returns true, finish returns early and the
     * screen stays open. Otherwise a screen launched with a nonzero type starts MainActivity
     * before closing.
     */
    override fun finish() {
        if (!isBack) {
            if (viewBinding.payView.checkShowDiscountsDialog()) {
                return
            }
        }
        if (type != 0) {
            StartActivityUtil.startActivity(this, MainActivity::class.java, "")
        }
        super.finish()
    }

    /**
     * Releases the pay view and stops the looping strip that setLoopImage started.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewBinding.payView.release()
        viewBinding.recyclerView.stop()
    }

    override fun setPaySuccessDialogType(): Int {
        return 2
    }


    /**
     * Three local images, rounded by 10, advancing every 3000 ms, with a circle indicator using 12
     * dp margins.
     */
    private fun setBanner() {
        val list = mutableListOf<Int>()
        list.add(R.mipmap.ic_new_vip_banner_one)
        list.add(R.mipmap.ic_new_vip_banner_two)
        list.add(R.mipmap.ic_new_vip_banner_three)
        val adapter: VipBannerAdapter = VipBannerAdapter(list)
        viewBinding.banner.addBannerLifecycleObserver(this)
            .setAdapter(adapter)
            .setBannerRound(10f)
            .setIndicator(CircleIndicator(this))
            .setIndicatorMargins(IndicatorConfig.Margins(UIUtils.dp2px(this, 12)))
            .setIndicatorSelectedColor(getColor(R.color.black))
            .setIndicatorNormalColor(getColor(R.color.color_9A989D))
            .setLoopTime(3000)
            .isAutoLoop(true)
            .start()
    }

    /**
     * Inner, so that getDrawable resolves each resource id through the activity. Each page's image
     * fills the page and is center-cropped.
     */
    inner class VipBannerAdapter(list: List<Int>) : BannerImageAdapter<Int>(list) {
        override fun onBindView(
            holder: BannerImageHolder?,
            data: Int,
            position: Int,
            size: Int,
        ) {
            holder?.imageView?.setAdjustViewBounds(true)
            holder?.imageView?.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            holder?.imageView?.setScaleType(ImageView.ScaleType.CENTER_CROP)
            Glide.with(holder!!.itemView)
                .load(getDrawable(data))
                .into(holder!!.imageView)
        }

    }

    /**
     * Feeds twelve local images to LoopRvAdapter and begins scrolling; onDestroy stops it.
     */
    private fun setLoopImage() {
        val list = mutableListOf<Int>()
        list.add(R.mipmap.ic_new_vip_loop_one)
        list.add(R.mipmap.ic_new_vip_loop_two)
        list.add(R.mipmap.ic_new_vip_loop_three)
        list.add(R.mipmap.ic_new_vip_loop_four)
        list.add(R.mipmap.ic_new_vip_loop_five)
        list.add(R.mipmap.ic_new_vip_loop_six)
        list.add(R.mipmap.ic_new_vip_loop_seven)
        list.add(R.mipmap.ic_new_vip_loop_eight)
        list.add(R.mipmap.ic_new_vip_loop_nine)
        list.add(R.mipmap.ic_new_vip_loop_ten)
        list.add(R.mipmap.ic_new_vip_loop_eleven)
        list.add(R.mipmap.ic_new_vip_loop_twelve)
        val adapter1 = LoopRvAdapter(this, list)
        viewBinding.recyclerView.setAdapter(adapter1)
        val itemDecoration = ItemDecoration(this, 0, 12f, 12f)
        itemDecoration.setDrawBorderTopAndBottom(true)
        viewBinding.recyclerView.addItemDecoration(itemDecoration)
        viewBinding.recyclerView.start()
    }

    /**
     * Dark status-bar text on a white navigation bar, with the keyboard adjustment turned off.
     */
    private fun setImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false)
            .fitsLayoutOverlapEnable(true)
            .navigationBarColor(R.color.white)
            .init()
    }

    /**
     * Files the login click under "main_pay" for type 0 and under "guide_pay" for any other type,
     * matching the parent node that getIntentData chose.
     */
    private fun initLogin() {
        if (type == 0)
            StatisticsManager.statistics("main_pay", "main_pay_login")
        else StatisticsManager.statistics("guide_pay", "guide_pay_login")
        FufeiCommonLoginDialog.launchActivity(this)
    }
}
