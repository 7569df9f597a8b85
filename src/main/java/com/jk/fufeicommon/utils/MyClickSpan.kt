package com.jk.fufeicommon.utils

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.jk.fufeicommon.activity.FufeiCommonXYWebViewActivity

/**
 * A link inside agreement text: opens the agreement page of [type] (1 privacy policy, 2 user
 * agreement, any other the VIP service terms), as FufeiCommonXYWebViewActivity reads it.
 */
class MyClickSpan(private val context: Context, private val type: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        FufeiCommonXYWebViewActivity.launchActivity(context, type)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = 0xFF2F6BFF.toInt()
        ds.isUnderlineText = false
    }
}
