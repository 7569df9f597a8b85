package com.jk.fufeicommon.utils

import android.content.Context
import android.content.SharedPreferences

/** The signed-in user's session and VIP state, kept in the module's settings. */
object FufeiCommonDataUtil {
    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences("fufeicommon", Context.MODE_PRIVATE)

    private fun getString(context: Context, key: String) = sp(context).getString(key, "") ?: ""
    private fun putString(context: Context, key: String, value: String) = sp(context).edit().putString(key, value).apply()

    @JvmStatic fun getJWT(context: Context) = getString(context, "jwt")
    @JvmStatic fun saveJWT(context: Context, value: String) = putString(context, "jwt", value)
    @JvmStatic fun getUserId(context: Context) = getString(context, "user_id")
    @JvmStatic fun saveUserId(context: Context, value: String) = putString(context, "user_id", value)
    @JvmStatic fun getUserName(context: Context) = getString(context, "user_name")
    @JvmStatic fun saveUserName(context: Context, value: String) = putString(context, "user_name", value)
    @JvmStatic fun getUserAvatar(context: Context) = getString(context, "user_avatar")
    @JvmStatic fun saveUserAvatar(context: Context, value: String) = putString(context, "user_avatar", value)
    @JvmStatic fun getUserVIPEndDate(context: Context) = getString(context, "vip_end_date")
    @JvmStatic fun saveUserVIPEndDate(context: Context, value: String) = putString(context, "vip_end_date", value)
    @JvmStatic fun saveUserVipTypeName(context: Context, value: String) = putString(context, "vip_type_name", value)
    @JvmStatic fun saveUserBindPhoneNo(context: Context, value: String) = putString(context, "phone", value)
    @JvmStatic fun saveUserVipType(context: Context, value: Int) = sp(context).edit().putInt("vip_type", value).apply()
    @JvmStatic fun isVip(context: Context) = sp(context).getBoolean("is_vip", false)
    @JvmStatic fun setIsVip(context: Context, value: Boolean) = sp(context).edit().putBoolean("is_vip", value).apply()
    @JvmStatic fun getUserIsRenew(context: Context) = sp(context).getBoolean("vip_expired", false)
    @JvmStatic fun saveUserVipExpired(context: Context, value: Boolean) = sp(context).edit().putBoolean("vip_expired", value).apply()
}
