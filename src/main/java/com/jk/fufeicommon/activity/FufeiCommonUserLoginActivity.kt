/*
 * Checks the typed user name and password, shows a loading dialog and asks FufeiCommonHttpRequest
 * to log in. The answer comes back through its userLoginData, and a failure comes through
 * errorEvent. setContentViewId() returns 0, so BaseActivity leaves the content and the init calls
 * to this onCreate.
 */
package com.jk.fufeicommon.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jk.fufeicommon.databinding.FufeicommonActivityUserLoginBinding
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.qxq.utils.QxqToastUtil

/**
 * Account login (user name and password), opened by the login screen and the login dialog with
 * request 11; a successful login returns result 11 so that they close too.
 */
class FufeiCommonUserLoginActivity : BaseActivity() {
    internal val viewBinding by lazy { FufeicommonActivityUserLoginBinding.inflate(layoutInflater) }
    private lateinit var httpRequest: FufeiCommonHttpRequest

    /**
     * A value of 0 makes BaseActivity.onCreate skip setContentView and the three init calls, which
     * onCreate below then makes itself.
     */
    override fun setContentViewId() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Must run before initListener, whose observers use the httpRequest created here.
        initData()
        initLayout()
        initListener()
    }

    override fun initData() {
        httpRequest = ViewModelProvider(this)[FufeiCommonHttpRequest::class.java]
    }

    override fun initLayout() {
        setTcView()
        setBackBtn()
        setTitle("用户名登录")
    }

    override fun initListener() {
        viewBinding.loginBtn.setOnClickListener(this)
        // The dialog is closed on every answer, but the screen closes only when loginSuccess
        // returns true.
        httpRequest.userLoginData.observe(this) {
            dismissLoadingDialog()
            if (FufeiCommonLoginUtils.loginSuccess(mContext, it, true)) {
                setResult(11)
                finish()
            }
        }
        // errorEvent also carries the failures of other requests, so only those named userLogin
        // close the dialog and are shown.
        httpRequest.errorEvent.observe(this) {
            if (it.methodName == "userLogin") {
                dismissLoadingDialog()
                QxqToastUtil.toast(mContext, "登陆失败," + it.error)
            }
        }
    }

    override fun onClick(v: View?) {
        // The user name is trimmed but the password is sent exactly as typed, spaces included.
        val user = viewBinding.userEdit.text.toString().trim()
        val password = viewBinding.passwordEdit.text.toString()
        if (user.isEmpty()) {
            QxqToastUtil.toast(mContext, "请输入用户名!")
            return
        }
        if (password.isEmpty()) {
            QxqToastUtil.toast(mContext, "请输入密码!")
            return
        }
        showLoadingDialog(this, "登录中...")
        httpRequest.userLogin(mContext, user, password)
    }
}
