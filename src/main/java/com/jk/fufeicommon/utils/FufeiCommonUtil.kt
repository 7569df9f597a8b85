package com.jk.fufeicommon.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.qxq.http.OnHttpCallBackListener
import com.qxq.utils.QxqHttpUtil
import org.json.JSONObject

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

    /** Cents as yuan: 1290 gives "12.9", 1800 gives "18". */
    @JvmStatic
    fun getFloat(cents: Int): String {
        val yuan = java.math.BigDecimal(cents).movePointLeft(2).stripTrailingZeros()
        return yuan.toPlainString()
    }

    /** A subscription plan: a trial or a first-month price, where subscriptions are sold. */
    @JvmStatic
    fun isDingyue(context: Context, data: FufeiCommonPlanBean.PlanData): Boolean =
        FufeiCommonDataUtil.isNewPay(context) && (data.trial_days > 0 || data.trial_hours > 0 || data.first_month_price > 0)

    @JvmStatic
    fun isHuawei(context: Context, data: FufeiCommonPlanBean.PlanData): Boolean =
        FufeiCommonDataUtil.getHuaweiIsEnvReady(context) == 1 && data.hw_pay_infos.isNotEmpty()

    /** What the user pays now: the trial or first-month price of a subscription, else the price. */
    @JvmStatic
    fun getShowPrice(context: Context, data: FufeiCommonPlanBean.PlanData): Int = when {
        !isDingyue(context, data) -> data.price
        data.trial_days > 0 || data.trial_hours > 0 -> data.trial_price
        else -> data.first_month_price
    }

    @JvmStatic
    fun getShowName(context: Context, data: FufeiCommonPlanBean.PlanData): String = data.name

    /** Asks the backend for a newer version; when there is one, offers its download. */
    @JvmStatic
    fun checkUpdate(activity: Activity) {
        val params = mapOf("soft" to getSoftName(activity), "version" to getVersion(activity))
        QxqHttpUtil.getInstance().post("https://fufei.example/api/client/update", params, object : OnHttpCallBackListener {
            override fun onComplete(msg: String) {
                val data = try { JSONObject(msg).optJSONObject("data") } catch (e: Exception) { null } ?: return
                val url = data.optString("url")
                if (url.isEmpty() || activity.isFinishing) return
                FufeiCommonTsDialog(activity).setTitle("发现新版本 " + data.optString("version"))
                    .setMessage(data.optString("content")).setBtn1Text("以后再说").setBtn2Text("立即更新")
                    .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                        override fun btn1() {}
                        override fun btn2() {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }).show()
            }

            override fun onError(msg: String) {}
        })
    }
}
