/*
 * Forwards error messages to Android's log at error level, unchanged.
 */
package com.jk.fufeicommon.utils

import android.util.Log

object FufeiCommonLogUtil {
    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
