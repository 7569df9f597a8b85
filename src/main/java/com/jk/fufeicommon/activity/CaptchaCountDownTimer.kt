/*
 * Counts down the captcha button on the login screen until a new code may be requested. Each tick
 * disables the button, greys its text and shows the seconds left; onFinish enables it again with
 * the accent colour and a retry label. Every callback reaches the button through
 * observer.activity.viewBinding.
 */
package com.jk.fufeicommon.activity

import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import com.jk.fufeicommon.R

/**
 * Counts down the captcha button until a new code may be requested.
 */
class CaptchaCountDownTimer(private val observer: CaptchaObserver, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        observer.activity.viewBinding.yzmBtn.isEnabled = false
        observer.activity.viewBinding.yzmBtn.setTextColor(
            ContextCompat.getColor(
                observer.activity.mContext,
                R.color.black9
            )
        )
        // Integer division truncates, so 59,400 ms left shows as 59 seconds.
        observer.activity.viewBinding.yzmBtn.setText(String.format("%d秒后重试", millisUntilFinished / 1000))
    }

    override fun onFinish() {
        observer.activity.viewBinding.yzmBtn.isEnabled = true
        observer.activity.viewBinding.yzmBtn.setTextColor(
            ContextCompat.getColor(
                observer.activity.mContext,
                R.color.colorAccent
            )
        )
        observer.activity.viewBinding.yzmBtn.setText("重新获取")
    }
}
