package com.jk.fufeicommon.activity

import androidx.lifecycle.Observer
import com.qxq.utils.QxqToastUtil

/**
 * Answers a sent captcha on the phone login screen: tells the user and counts the button down for
 * a minute before another code may be asked for.
 */
class CaptchaObserver(val activity: FufeiCommonPhoneLoginActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            QxqToastUtil.toast(activity.mContext, "验证码已发送")
            CaptchaCountDownTimer(this, 60000, 1000).start()
        }
    }
}
