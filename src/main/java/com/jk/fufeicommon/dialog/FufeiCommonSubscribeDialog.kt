/*
 * Shows one plan's name and payment terms in a dialog of style MyDialog whose ok button only
 * dismisses it. setCurrentDate fills the two texts and can be called again to replace them.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.jk.fufeicommon.R

/** The terms of a subscription plan, one line each (its pay_infos, "#"-separated). */
class FufeiCommonSubscribeDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    init {
        setContentView(R.layout.fufeicommon_dialog_subscribe)
        findViewById<TextView>(R.id.ok_btn).setOnClickListener { dismiss() }
    }

    fun setCurrentDate(data: com.jk.fufeicommon.bean.FufeiCommonPlanBean.PlanData) {
        findViewById<TextView>(R.id.tv_title).text = data.name
        // Each "#" becomes a line break, so "a#b#c" shows as three lines.
        findViewById<TextView>(R.id.message).text = data.pay_infos.split("#").joinToString("\n")
    }
}
