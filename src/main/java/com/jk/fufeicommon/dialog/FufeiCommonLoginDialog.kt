/*
 * Runs a WeChat sign-in screen as a full activity with dialog-style enter and exit animations. The
 * WeChat SDK request goes out from wxLogin, and the result comes back as an EventBus message
 * handled by onReceiveEvent. A LOGIN message passes the open id to httpRequest.weixinLogin, whose
 * LiveData result is checked by FufeiCommonLoginUtils.loginSuccess before the screen closes.
 * EventBus registration happens in initLayout and is undone in onDestroy, so event handling is
 * tied to the activity's lifetime. Closing normally goes through back(), which finishes only after
 * the exit animation ends.
 */
package com.jk.fufeicommon.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.jess.statisticslib.click.MoveActionClick
import com.jess.statisticslib.utils.UIUtils
import com.jk.fufeicommon.R
import com.jk.fufeicommon.activity.FufeiCommonUserLoginActivity
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.databinding.FufeicommonDialogLoginBinding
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

/**
 * 微信登录
 *
 */
class FufeiCommonLoginDialog : BaseActivity() {
  private val viewBinding by lazy {
    FufeicommonDialogLoginBinding.inflate(layoutInflater)
  }
  /**
   * Safe to build lazily from context even though context is declared below, because the lazy body
   * first runs after construction, when context is already set.
   */
  private val tsDialog by lazy { FufeiCommonTsDialog(context) }
  private val context = this
  /**
   * ViewModelProvider scopes the request object to this activity, so weixinLoginData and
   * errorEvent are the same instances for the observers in init and the calls in onReceiveEvent.
   */
  private val httpRequest by lazy {
    ViewModelProvider(this)[FufeiCommonHttpRequest::class.java]
  }
  /**
   * Passed to loginSuccess on every login result; the real value comes from the launch intent in
   * initData.
   */
  private var isPostVipExpired = true

  companion object {
    /**
     * Opening through this overload sends false, while an intent built without the extra reads as
     * true in initData.
     */
    fun launchActivity(context: Context) {
      launchActivity(context, false)
    }

    fun launchActivity(context: Context, isPostVipExpired: Boolean) {
      val intent = Intent(context, FufeiCommonLoginDialog::class.java)
      intent.putExtra("isPostVipExpired", isPostVipExpired)
      context.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTranslucentStatus(true)
    setContentView(viewBinding.root)
    // initData runs before initLayout so the flag is read from the intent before any observer is
    // attached.
    initData()
    initLayout()
    initListener()
  }

  override fun initData() {
    isPostVipExpired = intent.getBooleanExtra("isPostVipExpired", true)
  }

  override fun initLayout() {
    FufeiCommonEventBusUtils.register(this)
    MoveActionClick.getInstance().advertClick(context, "page", "0", "9999104")
    //仅hw、bd、oppo渠道显示用户名登录入口
    if (FufeiCommonUtil.getChannelName(mContext)!!.indexOf("hw") == -1) {
      if (FufeiCommonUtil.getChannelName(mContext)!!.indexOf("bd") == -1) {
        if (FufeiCommonUtil.getChannelName(mContext)!!.indexOf("oppo") == -1) {
          viewBinding.userBtn.visibility = View.GONE
        } else {
          viewBinding.userBtn.visibility = View.VISIBLE
        }
      } else {
        viewBinding.userBtn.visibility = View.VISIBLE
      }
    } else {
      viewBinding.userBtn.visibility = View.VISIBLE
    }
    init()
  }

  fun init() {
    viewBinding.checkboxmsg.text =
      FufeiCommonUtil.getXySB(context, "我已阅读并同意《隐私政策》和《用户协议》")
    viewBinding.checkboxmsg.movementMethod = LinkMovementMethod.getInstance()
    // The icon is sized to a tenth of the screen width, for example 108 px on a 1080 px wide
    // screen.
    viewBinding.icon.layoutParams.width = UIUtils.getScreenWidth(context) / 10
    viewBinding.icon.layoutParams.height = UIUtils.getScreenWidth(context) / 10
    viewBinding.bg.startAnimation(
      AnimationUtils.loadAnimation(
        context,
          R.anim.alpha_open
      )
    )
    viewBinding.layout_3.startAnimation(
      AnimationUtils.loadAnimation(
        context,
          R.anim.bottomview_anim_enter
      )
    )
    viewBinding.appName.text = FufeiCommonUtil.getAppName(context)
    viewBinding.closeBtn.setOnClickListener {
      back()
    }

    // The checkbox is checked by radioGroup, and a radio button cannot be unchecked by tapping it,
    // so isSelected records the first tap and a second tap clears the group.
    viewBinding.checkbox.setOnClickListener {
      if (viewBinding.checkbox.isSelected && viewBinding.radioGroup.checkedRadioButtonId == R.id.checkbox) {
        viewBinding.checkbox.isSelected = false
        viewBinding.radioGroup.clearCheck()
      } else {
        viewBinding.checkbox.isSelected = true
      }
    }
    viewBinding.wxLoginBtn.setOnClickListener {
      // Without agreement the privacy prompt opens instead, and its confirm button checks the box
      // and starts login.
      if (viewBinding.checkbox.isChecked) {//选中才可以跳
        wxLogin()
      } else {
        showTsDialog()
      }
    }
    viewBinding.userBtn.setOnClickListener {
      val intent = Intent(mContext, FufeiCommonUserLoginActivity::class.java)
      startActivityForResult(intent, 11)
    }
    // postLogin is recorded for every result, while the success page event and closing happen only
    // when loginSuccess returns true.
    httpRequest.weixinLoginData.observe(this) {
      dlg?.dismiss()
      MoveActionClick.getInstance().postLogin("wechat")

      if (FufeiCommonLoginUtils.loginSuccess(context, it, isPostVipExpired)) {//成功
        MoveActionClick.getInstance().advertClick(context, "page", "1", "9999104")
        back()
      }
    }
    httpRequest.errorEvent.observe(this) {
      // errorEvent is shared with other requests, so only failures tagged weixinLogin are reported
      // here.
      if (it.methodName == "weixinLogin") {
        dlg?.dismiss()
        QxqToastUtil.toast(context, "登陆失败,请稍后再试!" + it.error)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregistering here pairs with the registration in initLayout, so no events reach a destroyed
    // activity.
    FufeiCommonEventBusUtils.unregister(this)
  }

  //微信登录
  private fun wxLogin() {
    showLoadingDialog(context, "登录中...")
    val appId = FufeiCommonUtil.getWxAppId(context)
    val api = WXAPIFactory.createWXAPI(context, appId, true)
    api.registerApp(appId)
    val req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    req.state = "wechat_sdk_demo_test_neng"
    api.sendReq(req)
    // The loading dialog closes as soon as the request is handed to WeChat; onReceiveEvent shows a
    // new one when the LOGIN result arrives.
    dismissLoadingDialog()
  }

  //接收eventbus消息
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveEvent(event: FufeiCommonEventMessage<Any>) {
    when {
      event.code == FufeiCommonEventbusCode.LOGIN -> {
        showLoadingDialog(context, "登录中...")
        // The event payload is taken as the open id through toString.
        val openId: String = event.data.toString()
        httpRequest.weixinLogin(context, openId)
      }

      event.code == FufeiCommonEventbusCode.LOGIN_CANCEL -> {
        QxqToastUtil.toast(context, "取消登录!")
        // dlg?.dismiss() does nothing when dlg is null.
        dlg?.dismiss()
      }

      event.code == FufeiCommonEventbusCode.LOGIN_ERROR -> {
        dlg?.dismiss()
        val msg: String = event.data.toString()
        QxqToastUtil.toast(context, msg)
      }
    }
  }

  private fun showTsDialog() {
    val appName = FufeiCommonUtil.getAppName(context)
    val message =
      appName + "非常重视用户隐私的保护，请阅读并同意《用户协议》与《隐私政策》，我们会竭诚保护您的权益。"
    tsDialog.setMessage(FufeiCommonUtil.getXySB(context, message))
      .setBtn1Visibility(View.VISIBLE)
      .setBtn2Visibility(View.VISIBLE)
      .setMessageColor(ContextCompat.getColor(context, R.color.black6))
      .setBtn2Text("同意并登录")
      .setBtn2TextColor(ContextCompat.getColor(context, R.color.colorAccent))
      .setBtn1Text("取消")
      .setBtn1TextColor(ContextCompat.getColor(context, R.color.black9))
      .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
        override fun btn2() {
          // Setting isChecked in code does not run the checkbox click listener, so isSelected is
          // left unchanged.
          viewBinding.checkbox.isChecked = true
          wxLogin()
        }

        override fun btn1() {
        }
      }).show()
  }

  /**
   * 播放退出动画后关闭页面
   */
  private fun back() {
    viewBinding.bg.startAnimation(
      AnimationUtils.loadAnimation(
        context,
          R.anim.alpha_close
      )
    )
    val anim = AnimationUtils.loadAnimation(
      context,
        R.anim.bottomview_anim_exit
    )
    // finish runs only when the bottom panel's exit animation ends, so the page stays open until
    // it has slid out.
    anim.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {}
      override fun onAnimationEnd(animation: Animation) {
        finish()
        // Passing 0 for both animations turns off the system activity transition after the custom
        // exit.
        overridePendingTransition(0, 0)
      }

      override fun onAnimationRepeat(animation: Animation) {}
    })
    viewBinding.layout_3.startAnimation(anim)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    //用户名登录的
    if (requestCode == 11 && resultCode == 11) {
      finish()
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back plays the exit animation, and false is returned for every key, including back.
      back()
    }
    return false
  }

  override fun setContentViewId(): Int {
    // The layout is set from viewBinding in onCreate, so 0 is returned here.
    return 0
  }

  override fun initListener() {

  }

  override fun onClick(v: View?) {

  }
}
