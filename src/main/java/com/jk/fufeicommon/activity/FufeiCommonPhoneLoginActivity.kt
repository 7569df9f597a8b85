/*
 * Login screen offering phone number plus SMS code, or WeChat authorisation. Both paths first need
 * the agreement checkbox; if it is unticked, a consent dialog appears, and its confirm button
 * ticks the box and carries on with the chosen login. Requests go through the
 * FufeiCommonHttpRequest ViewModel, whose LiveData results for login, captcha and errors are
 * observed in initListener. The WeChat result comes back over EventBus as a LOGIN event whose data
 * is passed to weixinLogin. A login bean goes to FufeiCommonLoginUtils.loginSuccess, and the
 * screen closes only when that returns true.
 */
package com.jk.fufeicommon.activity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jess.statisticslib.click.MoveActionClick
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.bean.FufeiCommonHttpErrorBean
import com.jk.fufeicommon.databinding.FufeicommonActivityPhoneloginBinding
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.utils.QxqToastUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FufeiCommonPhoneLoginActivity : BaseActivity() {
    /**
     * Internal so that CaptchaCountDownTimer can reach yzmBtn through observer.activity; it is
     * inflated lazily on first access in onCreate.
     */
    internal val viewBinding by lazy { FufeicommonActivityPhoneloginBinding.inflate(layoutInflater) }
    private lateinit var httpRequest: FufeiCommonHttpRequest
    private lateinit var tsDialog: FufeiCommonTsDialog
    /**
     * Defaults to true when the intent has no extra, and is passed on unchanged to
     * FufeiCommonLoginUtils.loginSuccess.
     */
    private var isPostVipExpired = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatus(false)
        setContentView(viewBinding.root)
        // initData must run first, because tsDialog and httpRequest are lateinit and later steps
        // use them; reading them earlier throws UninitializedPropertyAccessException.
        initData()
        initLayout()
        initListener()
    }

    /**
     * The layout is set from viewBinding.root in onCreate, not through this id.
     */
    override fun setContentViewId(): Int {
        return 0
    }

    override fun initData() {
        isPostVipExpired = intent.getBooleanExtra("isPostVipExpired", true)
        tsDialog = FufeiCommonTsDialog(this)
        httpRequest = ViewModelProvider(this)[FufeiCommonHttpRequest::class.java]
    }

    override fun initLayout() {
        // Page event with "0" here; loginSuccess sends the same event with "1" once login
        // succeeds.
        MoveActionClick.getInstance()
            .advertClick(this, "page", "0", "9999103")
        // Needed for onReceiveEvent to get WeChat results; it is unregistered in onDestroy.
        FufeiCommonEventBusUtils.register(this)
        setTcView()
        viewBinding.checkboxmsg.text =
            FufeiCommonUtil.getXySB(mContext, "我已阅读并同意《隐私政策》和《用户协议》");
        viewBinding.checkboxmsg.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A type of 1 resumes phone login after consent; any other value resumes WeChat login.
     */
    private fun showTsDialog(type: Int) {
        tsDialog.setMessage(
            FufeiCommonUtil.getXySB(
                mContext,
                "在您登录本应用之前，请您仔细阅读《用户协议》与《隐私政策》。我们将严格按照您同意的各项条款使用您的各项信息，以便为您提供更好的服务。\n如您同意此政策，清点击“同意”，继续进行登录。"
            )
        ).setBtn1Visibility(View.VISIBLE).setBtn2Visibility(View.VISIBLE).setBtn2Text("同意并登录")
            .setBtn2TextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorAccent
                )
            ).setBtn1Text("取消")
            .setBtn1TextColor(ContextCompat.getColor(mContext, R.color.black9)).setCallBack(object :
                FufeiCommonTsDialog.TsDialogCallBack {
                override fun btn2() {
                    // The box is ticked before validation, so consent stays recorded even if an
                    // empty field stops the login below.
                    viewBinding.checkbox.isChecked = true
                    if (type == 1) {
                        var phone = viewBinding.phoneEdit.text.toString()
                        if (phone.isEmpty()) {
                            QxqToastUtil.toast(mContext, "请输入手机号码!")
                            return
                        }
                        var yzm = viewBinding.yzmEdit.text.toString()
                        if (yzm.isEmpty()) {
                            QxqToastUtil.toast(mContext, "请输入短信验证码!")
                            return
                        }
                        phoneLogin(phone, yzm)
                    } else
                        wxLogin()
                }

                // Cancel leaves the box unticked, so the next login tap shows this dialog again.
                override fun btn1() {
                }
            }).show()
    }

    private fun wxLogin() {
        // The loading dialog closes here only when WeChat is missing. Otherwise it stays until a
        // login result, an errorEvent, or a LOGIN_CANCEL or LOGIN_ERROR event.
        showLoadingDialog(this, "登录中...")
        val appId = FufeiCommonUtil.getWxAppId(mContext)
        val api = WXAPIFactory.createWXAPI(this.mContext, appId, true)
        api.registerApp(appId)
        if (!api.isWXAppInstalled) {
            dismissLoadingDialog()
            QxqToastUtil.toast(this.mContext, "您还未安装微信客户端")
        } else {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test_neng"
            api.sendReq(req)
        }
    }

    override fun initListener() {
        viewBinding.closeBtn.setOnClickListener(this)
        viewBinding.yzmBtn.setOnClickListener(this)
        viewBinding.loginBtn.setOnClickListener(this)
        viewBinding.wxLogin.setOnClickListener(this)
        viewBinding.checkbox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // isSelected tracks a second click: the first click checks the radio button and
                // marks it selected; a second click on a checked, selected box clears the group.
                // This lets the user untick it, which a plain radio button does not allow.
                if (viewBinding.checkbox.isSelected && viewBinding.radioGroup.checkedRadioButtonId == R.id.checkbox) {
                    viewBinding.checkbox.isSelected = false
                    viewBinding.radioGroup.clearCheck()
                } else
                    viewBinding.checkbox.isSelected = true
            }
        })
        // The !! requires the posted bean to be non-null.
        httpRequest.weixinLoginData.observe(this, Observer<FufeiCommonCheckLoginBean?> {
            dismissLoadingDialog()
            MoveActionClick.getInstance().postLogin("wechat")
            loginSuccess(it!!)
        })
        httpRequest.phoneLoginData.observe(this, Observer<FufeiCommonCheckLoginBean?> {
            dismissLoadingDialog()
            MoveActionClick.getInstance().postLogin("iphone")
            loginSuccess(it!!)
        })
        // The observer is given this activity, and the captcha countdown reaches the button
        // through it.
        httpRequest.captchaData.observe(this, CaptchaObserver(this))
        httpRequest.errorEvent.observe(this, Observer<FufeiCommonHttpErrorBean?> {
            // Login failures close the loading dialog and show the error. A captcha failure only
            // shows a toast, since sendCaptcha opens no loading dialog. Other method names are
            // ignored.
            if (it!!.methodName == "weixinLogin" || it.methodName == "phoneLogin" || it.methodName == "uverifyLogin") {
                dismissLoadingDialog()
                val error = it.error
                QxqToastUtil.toast(mContext, "登陆失败,请稍后再试!" + error)
            } else if (it.methodName == "sendCaptcha")
                QxqToastUtil.toast(mContext, "验证码发送失败!")
        })
    }

    override fun onClick(v: View?) {
        if (v == viewBinding.closeBtn)
            backAnim()
        else if (v == viewBinding.yzmBtn) {
            var phone = viewBinding.phoneEdit.text.toString()
            if (phone.isNotEmpty()) {
                // Only emptiness is checked before sending, and no countdown is started here.
                httpRequest.sendCaptcha(mContext, phone)
            } else
                QxqToastUtil.toast(this.mContext, "请输入手机号码!")
        } else if (v == viewBinding.loginBtn) {
            // When the box is unticked, the dialog's confirm button runs the same empty checks
            // before phoneLogin.
            if (!viewBinding.checkbox.isChecked) {
                showTsDialog(1)
            } else {
                var phone = viewBinding.phoneEdit.text.toString()
                if (phone.isEmpty()) {
                    QxqToastUtil.toast(this.mContext, "请输入手机号码!")
                    return
                }
                var yzm = viewBinding.yzmEdit.text.toString()
                if (yzm.isEmpty()) {
                    QxqToastUtil.toast(this.mContext, "请输入短信验证码!")
                    return
                }
                phoneLogin(phone, yzm)
            }
        } else if (v == viewBinding.wxLogin) {
            if (!viewBinding.checkbox.isChecked) {
                showTsDialog(2)
            } else
                wxLogin()
        }
    }

    private fun backAnim() {
        finish()
        // Zero resources turn off the exit animation.
        overridePendingTransition(0, 0)
    }

    private fun phoneLogin(phone: String, yzm: String) {
        // The loading dialog is closed by the phoneLoginData or errorEvent observer.
        showLoadingDialog(this, "登录中...")
        httpRequest.phoneLogin(mContext, phone, yzm)
    }

    private fun loginSuccess(it: FufeiCommonCheckLoginBean) {
        // When this returns false the screen stays open, so the user can try again.
        var s = FufeiCommonLoginUtils.loginSuccess(mContext, it, isPostVipExpired)
        if (s) {
            MoveActionClick.getInstance()
                .advertClick(this, "page", "1", "9999103")
            finish()
        }
    }

    /**
     * The MAIN thread mode is needed because the handler shows toasts and closes dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: FufeiCommonEventMessage<Any>) {
        if (event.code == FufeiCommonEventbusCode.LOGIN) {
            // The event data is passed on as text, and the loading dialog stays open until
            // weixinLoginData or errorEvent arrives.
            httpRequest.weixinLogin(mContext, event.data.toString())
        } else if (event.code == FufeiCommonEventbusCode.LOGIN_CANCEL) {
            QxqToastUtil.toast(mContext,"取消登录!")
            dismissLoadingDialog()
        } else if (event.code == FufeiCommonEventbusCode.LOGIN_ERROR) {
            dismissLoadingDialog()
            val error = event.data.toString()
            QxqToastUtil.toast(mContext, error)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initLayout, so events stop reaching a destroyed activity.
        FufeiCommonEventBusUtils.unregister(this)
    }
}
