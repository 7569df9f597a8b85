package com.jk.fufeicommon.utils

import android.content.Context
import java.util.UUID

object DeviceUtils {
    /** The machine code the backend knows this install by: made once, then kept. */
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val sp = context.getSharedPreferences("fufeicommon", Context.MODE_PRIVATE)
        var id = sp.getString("device_id", "") ?: ""
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "")
            sp.edit().putString("device_id", id).apply()
        }
        return id
    }
}
