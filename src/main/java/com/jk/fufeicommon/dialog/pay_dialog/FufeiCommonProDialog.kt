/*
 * Shows a centered message dialog with two modes. In the timed mode it ignores the back key,
 * reveals the cancel button after showCloseTimes, and after dismissTimes closes itself and asks
 * the callback for a result dialog. setMessage starts the timed mode, and startTimer owns the one
 * Timer and its pending task. The dismiss listener cancels both and restores the untimed state, so
 * the next show starts clean.
 */
package com.jk.fufeicommon.dialog.pay_dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.jk.fufeicommon.R
import com.jk.fufeicommon.databinding.FufeicommonDialogProBinding
import com.qxq.utils.QxqUtils
import java.util.Timer
import java.util.TimerTask

class FufeiCommonProDialog(context: Activity) : Dialog(context, R.style.MyDialog) {
    private var callBack: ProDialogCallBack? = null
    private val viewBinding: FufeicommonDialogProBinding by lazy {
        FufeicommonDialogProBinding.inflate(layoutInflater)
    }
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Both delays are in milliseconds.
     */
    private var showCloseTimes = 3000L //按钮多久显示
    private var dismissTimes = 20000L   //dialog多久消失

    init {
        setContentView(viewBinding.root)
        setCancelable(true)
        // The back key can close the dialog, but a tap outside it cannot.
        setCanceledOnTouchOutside(false)

        // The product is taken before the division, so a width of 1080 gives 1080 * 14 = 15120,
        // then 15120 / 15 = 1008 pixels.
        window!!.attributes.width = QxqUtils.getWidth(context) * 14 / 15
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.CENTER
        viewBinding.cancelBtn.setOnClickListener { dismiss() }

        // Runs on every close: the cancel button, the back key and the timer's own dismiss. A
        // Dialog keeps only one dismiss listener, so a caller that sets its own replaces this
        // cleanup.
        setOnDismissListener {
            if (timer != null) {
                timer!!.cancel()
                timer = null
            }
            if (timerTask != null) {
                timerTask!!.cancel()
                timerTask = null
            }
            setCancelable(true)
            viewBinding.cancelBtn.visibility = View.INVISIBLE
        }
    }

    fun setMessage(text: String) {
        setMessage(text, false)
    }

    /**
     * With showButton true and the default times, the button appears at 3 s and the dialog closes
     * itself at 20 s unless it is dismissed first.
     */
    fun setMessage(text: String, showButton: Boolean) {
        viewBinding.message.text = text
        if (showButton) {
            setCancelable(false)
            viewBinding.cancelBtn.postDelayed({
                viewBinding.cancelBtn.visibility = View.VISIBLE
            }, showCloseTimes)
            startTimer()
        } else {
            setCancelable(true)
            viewBinding.cancelBtn.visibility = View.INVISIBLE
        }
    }

    fun setCallBack(callBack: ProDialogCallBack) {
        this.callBack = callBack
    }

    /**
     * @param showCloseTimes 显示关闭的时间，默认3000ms
     * @param dismissTimes 如果dialog显示多久关闭，默认20000ms
     */
    fun setTims(showCloseTimes: Long, dismissTimes: Long) {
        // Both values are read only when setMessage(text, true) runs, so they must be set before
        // that call to apply.
        this.showCloseTimes = showCloseTimes
        this.dismissTimes = dismissTimes
    }

    private fun startTimer() {
        if (timer == null)
            timer = Timer()
        // A task runs once: a later setMessage cancels the waiting one and counts again.
        timerTask?.cancel()
        timerTask = object :TimerTask() {
            override fun run() {
                // Runs on the Timer thread and hands the close to the main thread. The
                // isShowing check skips the callback if the dialog was already closed.
                viewBinding.root.post {
                    if(this@FufeiCommonProDialog.isShowing){
                        dismiss()
                        callBack?.showResultDialog()
                    }
                }
            }
        }
        // This is a one-shot schedule that fires dismissTimes ms after the most recent timed
        // setMessage.
        timer!!.schedule(timerTask!!, dismissTimes)
    }

    /**
     * showResultDialog is called only by the automatic close, not when the user taps the cancel
     * button or presses back.
     */
    interface ProDialogCallBack {
        fun showResultDialog()
    }
}
