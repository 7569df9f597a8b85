package com.jk.fufeicommon.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * App-wide facts of the payment/account module: app name, soft name and channel (manifest
 * meta-data), and the agreement text with its links.
 */
object FufeiCommonUtil {
    private var debug = false

    @JvmStatic
    fun init(context: Context, isDebug: Boolean) {
        debug = isDebug
    }

    @JvmStatic
    fun getAppName(context: Context): String? {
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    private fun getMetaData(context: Context, key: String): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(key)?.toString() ?: ""
    }

    /** The product id the backend knows this app by (meta-data SOFT). */
    @JvmStatic
    fun getSoftName(context: Context): String = getMetaData(context, "SOFT")

    /** The store channel (meta-data CHANNEL). */
    @JvmStatic
    fun getChannelName(context: Context): String? = getMetaData(context, "CHANNEL")

    @JvmStatic
    fun getCompanyChannel(context: Context): String = getMetaData(context, "CHANNEL")

    /** The WeChat app id (meta-data WX_APPID). */
    @JvmStatic
    fun getWxAppId(context: Context): String = getMetaData(context, "WX_APPID")

    @JvmStatic
    fun getVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** The one-tap sign-in SDK's secret (meta-data UM_VERIFY_SECRET). */
    @JvmStatic
    fun getPhoneLoginToken(context: Context): String = getMetaData(context, "UM_VERIFY_SECRET")

    /** Whether one-tap sign-in is offered: only with its secret configured. */
    @JvmStatic
    fun getIsPhoneLogin(context: Context): Boolean = getPhoneLoginToken(context).isNotEmpty()

    /** Makes every 《隐私政策》 and 《用户协议》 in [msg] a link to that page. */
    @JvmStatic
    fun getXySB(context: Context, msg: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(msg)
        for ((word, type) in listOf("《隐私政策》" to 1, "《用户协议》" to 2)) {
            var index = msg.indexOf(word)
            while (index >= 0) {
                builder.setSpan(MyClickSpan(context, type), index, index + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                index = msg.indexOf(word, index + word.length)
            }
        }
        return builder
    }
}
