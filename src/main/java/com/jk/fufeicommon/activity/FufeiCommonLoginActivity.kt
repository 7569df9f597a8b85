/*
 * Login screen offering WeChat authorization, carrier one-tap phone login through UMVerifyHelper
 * and, on some channels, a separate user login screen. For WeChat, wxLogin sends a SendAuth
 * request, the returned code comes back as an EventBus event to onReceiveEvent, goes to
 * httpRequest.weixinLogin, and the weixinLoginData observer hands the result to loginSuccess. For
 * one-tap login, sdkInit checks the environment at layout time, a "600024" reply prepares the auth
 * page through accelerateLoginPage and configLoginTokenPort, and a tap on the phone button runs
 * getLoginToken, whose token goes through uverifyLogin to the uverifyLoginData observer. Failed
 * one-tap attempts fall back to FufeiCommonPhoneLoginActivity via getPhoneNumFail.
 * isPostVipExpired is read once in initData and passed to both loginSuccess and the SMS screen.
 */
package com.jk.fufeicommon.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.jess.statisticslib.click.MoveActionClick
import com.jess.statisticslib.utils.UIUtils
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.databinding.FufeicommonActivityLoginBinding
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.utils.QxqToastUtil
import com.qxq.utils.QxqUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FufeiCommonLoginActivity : BaseActivity() {
    private lateinit var tsDialog: FufeiCommonTsDialog
    private lateinit var httpRequest: FufeiCommonHttpRequest
    /**
     * Overwritten in initData from the intent extra, where a missing extra also reads as true; it
     * is forwarded to FufeiCommonLoginUtils.loginSuccess and to the SMS login screen.
     */
    private var isPostVipExpired: Boolean = true
    /**
     * Stays null unless sdkInit ran, which happens only when getIsPhoneLogin is true; the !! uses
     * below rely on the phone button being visible only in that same case.
     */
    private var mPhoneNumberAuthHelper: UMVerifyHelper? = null
    private var mCheckListener: UMTokenResultListener? = null
    private val viewBinding by lazy { FufeicommonActivityLoginBinding.inflate(layoutInflater) }
    /**
     * Starts false to match setPrivacyState(false) on the auth page and flips on each "700003"
     * click, so it follows only clicks seen after configLoginTokenPort registered its listener.
     */
    var checkboxState: Boolean = false

    companion object {
        fun launchActivity(context: Context) {
            launchActivity(context, false)
        }

        /**
         * The one-argument overload passes false explicitly, while an intent started without this
         * extra is read as true in initData.
         */
        fun launchActivity(context: Context, isPostVipExpired: Boolean) {
            val intent = Intent(context, FufeiCommonLoginActivity::class.java)
            intent.putExtra("isPostVipExpired", isPostVipExpired)
            context.startActivity(intent)
        }
    }

    /**
     * Returns 0 because onCreate sets the view itself from viewBinding.root.
     */
    override fun setContentViewId() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatus(false)
        setContentView(viewBinding.root)
        // initData must run first: initListener observes httpRequest and showTsDialog uses
        // tsDialog, both lateinit and assigned only there.
        initData()
        initLayout()
        initListener()
    }

    override fun initData() {
        isPostVipExpired = intent.getBooleanExtra("isPostVipExpired", true)
        tsDialog = FufeiCommonTsDialog(this@FufeiCommonLoginActivity)
        // Scoped to this activity, so the observers in initListener and the weixinLogin and
        // uverifyLogin calls all use the same instance.
        httpRequest = ViewModelProvider(this).get(FufeiCommonHttpRequest::class.java)
    }

    override fun initLayout() {
        MoveActionClick.getInstance().advertClick(this, "page",
            "0", "9999101")

        // Paired with the unregister in onDestroy; while registered, WeChat results reach
        // onReceiveEvent.
        FufeiCommonEventBusUtils.register(this@FufeiCommonLoginActivity)
        setTcView()
        setBackBtn()
        // sdkInit is called only in this branch, so the phone button never shows without a helper
        // to back it.
        if (FufeiCommonUtil.getIsPhoneLogin(mContext)) {
            viewBinding.phoneLoginBtn.visibility = View.VISIBLE
            sdkInit()
        } else {
            viewBinding.phoneLoginBtn.visibility = View.GONE
        }

        // Matching is by substring, so a channel name such as "hw_store" shows the button while
        // "xiaomi" hides it.
        val cnl = FufeiCommonUtil.getChannelName(mContext)!!
        // 仅 hw、bd、oppo 渠道显示用户登录按钮
        if (cnl.indexOf("hw") != -1) {
            viewBinding.userBtn.visibility = View.VISIBLE
        } else if (FufeiCommonUtil.getChannelName(mContext)!!.indexOf("bd") != -1) {
            viewBinding.userBtn.visibility = View.VISIBLE
        } else if (FufeiCommonUtil.getChannelName(mContext)!!.indexOf("oppo") != -1) {
            viewBinding.userBtn.visibility = View.VISIBLE
        } else {
            viewBinding.userBtn.visibility = View.GONE
        }

        viewBinding.checkboxmsg.text = FufeiCommonUtil.getXySB(mContext, "我已阅读并同意《隐私政策》和《用户协议》")
        viewBinding.checkboxmsg.movementMethod = LinkMovementMethod.getInstance()
        // The app icon is a square whose side is the screen width divided by 3.5, truncated: 1080
        // px gives 308.57, stored as 308.
        viewBinding.iconApp.layoutParams.width = (UIUtils.getScreenWidth(mContext) / 3.5).toInt()
        viewBinding.iconApp.layoutParams.height = (UIUtils.getScreenWidth(mContext) / 3.5).toInt()
    }

    override fun initListener() {
        viewBinding.wxLoginBtn.setOnClickListener(this@FufeiCommonLoginActivity)
        viewBinding.phoneLoginBtn.setOnClickListener(this@FufeiCommonLoginActivity)
        viewBinding.userBtn.setOnClickListener(this@FufeiCommonLoginActivity)
        // A tap while the box is selected and the radio group has it checked clears both and
        // returns, acting as a toggle off; every other tap only marks it selected.
        viewBinding.checkbox.setOnClickListener(View.OnClickListener {
            if (viewBinding.checkbox.isSelected) {
                if (viewBinding.radioGroup.checkedRadioButtonId == R.id.checkbox) {
                    viewBinding.checkbox.isSelected = false
                    viewBinding.radioGroup.clearCheck()
                    return@OnClickListener
                }
            }
            viewBinding.checkbox.isSelected = true
        })
        // Hides the loading dialog, reports a "wechat" login event, then lets loginSuccess decide
        // whether to close the screen.
        httpRequest.weixinLoginData.observe(this@FufeiCommonLoginActivity, { bean ->
            dismissLoadingDialog()
            MoveActionClick.getInstance().postLogin("wechat")

            loginSuccess(bean)
        })
        httpRequest.uverifyLoginData.observe(this@FufeiCommonLoginActivity, { bean ->
            dismissLoadingDialog()
            // Closes the SDK auth page so it does not stay on top of the app once the login result
            // is handled.
            if (mPhoneNumberAuthHelper != null) {
                mPhoneNumberAuthHelper?.quitLoginPage()
            }
            MoveActionClick.getInstance().postLogin("iphone")

            loginSuccess(bean)
        })

        // errorEvent is shared with other requests, so only errors tagged with one of these three
        // method names dismiss the dialog, close the auth page and show a toast here.
        httpRequest.errorEvent.observe(this@FufeiCommonLoginActivity, { bean ->
            if (bean.methodName == "weixinLogin" || bean.methodName == "phoneLogin" || bean.methodName == "uverifyLogin") {
                dismissLoadingDialog()
                if (mPhoneNumberAuthHelper != null) {
                    mPhoneNumberAuthHelper?.quitLoginPage()
                }
                val error = bean.error
                QxqToastUtil.toast(mContext, "登陆失败,请稍后再试!$error")
            }
        })
    }

    /**
     * WeChat login needs the agreement checkbox checked first, otherwise the prompt dialog appears
     * and its confirm button checks it and continues; the user button uses request code 11,
     * handled in onActivityResult.
     */
    override fun onClick(v: View) {
        if (v === viewBinding.wxLoginBtn) {
            if (!viewBinding.checkbox.isChecked) {
                showTsDialog()
                return
            }
            wxLogin()
        } else if (v === viewBinding.phoneLoginBtn) {
            getLoginToken(5000)
        } else if (v === viewBinding.userBtn) {
            val intent = Intent(mContext, FufeiCommonUserLoginActivity::class.java)
            startActivityForResult(intent, 11)
        }
    }

    private fun sdkInit() {
        // Listener for the checkEnvAvailable result: a "600024" code warms up the auth page with a
        // 5000 timeout, while parse errors are only logged and failures are ignored.
        mCheckListener = object : UMTokenResultListener {
            override fun onTokenSuccess(s: String) {
                //token获取成功！
                try {
                    val tokenRet = UMTokenRet.fromJson(s)
                    if ("600024" == tokenRet.code) {
                        accelerateLoginPage(5000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(s: String) {}

        }
        // The helper is created with the check listener, given the key from FufeiCommonUtil, and
        // then asked to check the environment, whose answer arrives in mCheckListener.
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mCheckListener)
        mPhoneNumberAuthHelper!!.setAuthSDKInfo(FufeiCommonUtil.getPhoneLoginToken(mContext))
        mPhoneNumberAuthHelper!!.checkEnvAvailable(2)
        mPhoneNumberAuthHelper!!.closeAuthPageReturnBack(false)
    }

    /**
     * 提升授权页拉端的速度
     */
    fun accelerateLoginPage(timeout: Int) {
        // Building the auth page UI here, before any tap, means getLoginToken later opens an
        // already configured page; a failed warm-up sends the user to SMS login instead.
        mPhoneNumberAuthHelper!!.accelerateLoginPage(timeout, object : UMPreLoginResultListener {
            override fun onTokenSuccess(s: String) {
                configLoginTokenPort()
            }

            override fun onTokenFailed(s: String, s1: String) {
                getPhoneNumFail()
            }
        })
    }

    /**
     * Fallback to SMS login: the VIP flag travels with the intent, the auth page is closed, and
     * this screen finishes 1000 ms later through a Handler rather than at once.
     */
    private fun getPhoneNumFail() {
        dismissLoadingDialog()
        val intent = Intent(mContext, FufeiCommonPhoneLoginActivity::class.java)
        intent.putExtra("isPostVipExpired", isPostVipExpired)
        startActivity(intent)
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper?.quitLoginPage()
        }
        Handler().postDelayed({ this@FufeiCommonLoginActivity.finish() }, 1000)
    }

    /**
     * 获取登录token
     */
    fun getLoginToken(timeout: Int) {
        // The auth listener is set again on every phone-button tap, just before the request.
        // "600001" only reports the page opening, and "600000" carries the token used for
        // uverifyLogin.
        mPhoneNumberAuthHelper!!.setAuthListener(object : UMTokenResultListener {
            override fun onTokenSuccess(s: String) {
                // 获取 token成功
                dismissLoadingDialog()

                try {
                    val tokenRet = UMTokenRet.fromJson(s)
                    if ("600001" == tokenRet.code) {
                        //OAuth 页拉起成功
                    } else if ("600000" == tokenRet.code) {
                        val token = tokenRet.token
                        uverifyLogin(token)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // "700000" and "700001" are skipped here because the UI click listener in
            // configLoginTokenPort already handles the back and switch-to-SMS clicks, so
            // getPhoneNumFail is not called twice for the same tap. Any other failure code
            // switches to SMS login.
            override fun onTokenFailed(s: String) { //获取 token 失败
                dismissLoadingDialog()
                try {
                    val tokenRet = UMTokenRet.fromJson(s)
                    if ("700001" != tokenRet.code && "700000" != tokenRet.code) {
                        //切换到短信登陆
                        getPhoneNumFail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the failure JSON cannot be parsed, the auth page is only closed and no
                    // fallback screen opens.
                    if (mPhoneNumberAuthHelper != null) {
                        mPhoneNumberAuthHelper?.quitLoginPage()
                    }
                }
            }
        })
        mPhoneNumberAuthHelper!!.getLoginToken(this, timeout)
    }

    /**
     * Adds a custom layout to the auth page, registers the click handler for its codes, and
     * applies the full UI config; it runs after each successful accelerateLoginPage.
     */
    private fun configLoginTokenPort() {
        //自定义授权页UI
        mPhoneNumberAuthHelper!!.addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig.Builder().setLayout(
            R.layout.fufeicommon_layout_login_dsf, object : UMAbstractPnsViewDelegate() {
                override fun onViewCreated(view: View) {}
            }
        ).build())

        // s is the click code, and s1 carries the JSON that the "700002" branch parses; other
        // codes ignore it.
        mPhoneNumberAuthHelper!!.setUIClickListener { s, context, s1 ->
            when (s) {
                "700000" -> {
                    //返回点击
                    if (mPhoneNumberAuthHelper != null) {
                        mPhoneNumberAuthHelper?.quitLoginPage()
                    }
                }
                "700001" -> {
                    //切换到短信登陆
                    getPhoneNumFail()
                }
                "700002" -> {
                    // The login button's JSON in s1 may hold only the checkbox state; only a token
                    // found there goes through uverifyLogin, as a successful getLoginToken does.
                    val tokenRet = UMTokenRet.fromJson(s1)
                    val token = tokenRet?.token
                    if (token != null) uverifyLogin(token)
                }
                "700003" -> {
                    //复选框状态变化
                    checkboxState = !checkboxState
                }
            }
        }

        // The soft name and the app label are inserted into both agreement entries shown on the
        // auth page, so each app links its own policy pages.
        val softName = FufeiCommonUtil.getSoftName(mContext)
        mPhoneNumberAuthHelper!!.setAuthUIConfig(
            UMAuthUIConfig.Builder()
                .setAppPrivacyOne(
                    "《隐私政策》",
                    "https://fufei-docs.example/policy/$softName/page.html?appname=${getString(R.string.app_name)}") // 自定义隐私条款2 名字和urL
                .setAppPrivacyTwo(
                    "《用户协议》",
                    "https://fufei-docs.example/agreement/$softName/page.html?appname=${getString(R.string.app_name)}") //修改隐私条款字体颜色
                .setAppPrivacyColor(Color.GRAY, ContextCompat.getColor(mContext, R.color.colorAccent))
                .setPrivacyState(false) //设置隐私条款的checkBox默认状态
                .setCheckboxHidden(false)

                //头部
                .setNavColor(Color.WHITE) //设置导航栏背景颜色
                .setNavTextColor(Color.WHITE) //设置导航栏标题文字颜色
                .setNavReturnImgPath("fufeicommon_close_grey")
                .setStatusBarHidden(false)
                .setStatusBarColor(Color.WHITE) //设置状态栏颜色
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE) //设置状态栏UI模式
                .setLightColor(true) //设置状态栏darkMode，true表示黑色字体
                .setLogoImgPath("app_logo") //设置logo图片
                .setLogoOffsetY(QxqUtils.dip2px(mContext, 28f)) //设置logo相对于屏幕上边缘的y偏移值
                .setLogoHidden(false) //设置logo显示状态，默认为显示
                .setSloganText("登录后继续操作") //设置slogan文字
                .setSloganTextColor(ContextCompat.getColor(mContext, R.color.black6)) //设置slogan文字颜色
                .setSloganTextSize(14) //设置slogan文字大小
                .setSloganOffsetY(QxqUtils.dip2px(mContext, 18f)) //设置slogan相对于屏幕上边缘的y偏移值
                .setSwitchAccText("其他手机号登录")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setUncheckedImgPath("check1")
                .setCheckedImgPath("check2")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                .setAuthPageActIn("open_activity_right_in", "open_activity_left_out")
                .setAuthPageActOut("open_activity_left_in", "open_activity_right_out")
                .create()
        )
    }

    /**
     * 一键登录
     */
    private fun uverifyLogin(token: String) {
        // The dialog shown here is hidden by the uverifyLoginData or errorEvent observer, or by
        // onPause.
        showLoadingDialog(this@FufeiCommonLoginActivity, "登录中...")
        httpRequest.uverifyLogin(mContext, token)
    }

    private fun showTsDialog() {
        // The app name comes first and the text passes through getXySB, which also fills
        // checkboxmsg in initLayout. Only btn2 acts: it checks the box, then starts wxLogin.
        val msg = FufeiCommonUtil.getAppName(mContext) + "非常重视用户隐私的保护，请阅读并同意《用户协议》与《隐私政策》，我们会竭诚保护您的权益。"
        tsDialog.setMessage(FufeiCommonUtil.getXySB(mContext, msg)).setBtn1Visibility(View.VISIBLE)
            .setBtn2Visibility(View.VISIBLE)
            .setMessageColor(ContextCompat.getColor(mContext, R.color.black6))
            .setBtn2Text("同意并登录")
            .setBtn2TextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            .setBtn1Text("取消")
            .setBtn1TextColor(ContextCompat.getColor(mContext, R.color.black9))
            .setCallBack(object :
                FufeiCommonTsDialog.TsDialogCallBack {
                override fun btn2() {
                    viewBinding.checkbox.isChecked = true
                    wxLogin()
                }

                // Cancel does nothing in this class, so the checkbox stays unchecked.
                override fun btn1() {}
            }).show()
    }

    private fun wxLogin() {
        // A new IWXAPI is created and registered with the app id on every call before sending the
        // SendAuth request. This activity receives the outcome only through onReceiveEvent.
        showLoadingDialog(this@FufeiCommonLoginActivity, "登录中...")
        val appId = FufeiCommonUtil.getWxAppId(mContext)
        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(mContext, appId, true)
        wxapi.registerApp(appId)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test_neng"
        wxapi.sendReq(req)
    }

    /**
     * Runs on the main thread, so it can show dialogs and toasts directly; for LOGIN, event.data
     * is turned into the code string sent to weixinLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: FufeiCommonEventMessage<Any>) {
        if (event.code == FufeiCommonEventbusCode.LOGIN) {
            showLoadingDialog(this@FufeiCommonLoginActivity, "登录中...")
            val code = event.data.toString()
            httpRequest.weixinLogin(mContext, code)
        } else if (event.code == FufeiCommonEventbusCode.LOGIN_CANCEL) {
            QxqToastUtil.toast(mContext, "取消登录!")
            dismissLoadingDialog()
        } else if (event.code == FufeiCommonEventbusCode.LOGIN_ERROR) {
            dismissLoadingDialog()
            val code = event.data.toString()
            QxqToastUtil.toast(mContext, code)
        }
    }

    /**
     * 登陆成功
     */
    private fun loginSuccess(bean: FufeiCommonCheckLoginBean) {
        // FufeiCommonLoginUtils decides whether the login counts. Only on true is the "1" page
        // event reported and the screen closed, so a false result keeps the user here.
        if (FufeiCommonLoginUtils.loginSuccess(mContext, bean, isPostVipExpired)) {
            MoveActionClick.getInstance().advertClick(this@FufeiCommonLoginActivity, "page",
                "1", "9999101")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 11 from the user button is handled: result code 11 closes this screen as
        // well, and any other result leaves it open.
        if (requestCode == 11) {
            if (resultCode == 11) {
                finish()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Leaving for the WeChat app pauses this screen and hides the loading dialog;
        // onReceiveEvent shows it again when the LOGIN event arrives.
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initLayout, so no events reach this activity after it is
        // destroyed.
        FufeiCommonEventBusUtils.unregister(this@FufeiCommonLoginActivity)
    }
}
