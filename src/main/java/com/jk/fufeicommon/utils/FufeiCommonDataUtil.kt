/*
 * Reads and writes the module's account, pay and plan settings in the "fufeicommon" preferences
 * file, the same file DeviceUtils keeps the device id in. Strings read as "" when absent, so
 * callers test for emptiness rather than null. saveConfig copies the backend config into keys that
 * the pay getters read. The time-limit getters combine a locally stamped start time with those
 * durations, and plans are stored as Gson JSON text.
 */
package com.jk.fufeicommon.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import org.json.JSONObject

/** The signed-in user's session and VIP state, kept in the module's settings. */
object FufeiCommonDataUtil {
    /**
     * Every accessor opens the same private file by name.
     */
    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences("fufeicommon", Context.MODE_PRIVATE)

    /**
     * A missing key comes back as "".
     */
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
    @JvmStatic fun getUserVipTypeName(context: Context) = getString(context, "vip_type_name")
    @JvmStatic fun saveUserVipTypeName(context: Context, value: String) = putString(context, "vip_type_name", value)
    @JvmStatic fun saveUserBindPhoneNo(context: Context, value: String) = putString(context, "phone", value)
    @JvmStatic fun saveUserVipType(context: Context, value: Int) = sp(context).edit().putInt("vip_type", value).apply()
    @JvmStatic fun isVip(context: Context) = sp(context).getBoolean("is_vip", false)
    @JvmStatic fun setIsVip(context: Context, value: Boolean) = sp(context).edit().putBoolean("is_vip", value).apply()
    /**
     * Reads the same "vip_expired" key that saveUserVipExpired writes, which checkLogin fills from
     * the answer's vip_expired.
     */
    @JvmStatic fun getUserIsRenew(context: Context) = sp(context).getBoolean("vip_expired", false)
    @JvmStatic fun saveUserVipExpired(context: Context, value: Boolean) = sp(context).edit().putBoolean("vip_expired", value).apply()

    /** Keeps the pay settings of the backend's config (pay agencies, offers, agreement state). */
    @JvmStatic
    fun saveConfig(context: Context, config: JSONObject) {
        // All eight keys are written on every save, so a key absent from the new config falls back
        // to its default instead of keeping the old value. For example, a config without
        // payagency2 stores "0,1".
        val editor = sp(context).edit()
        editor.putString("payagency", config.optString("payagency", "0"))
        editor.putString("payagency2", config.optString("payagency2", "0,1"))
        editor.putBoolean("new_pay", config.optBoolean("new_pay", false))
        editor.putInt("xufeixieyi_state", config.optInt("xufeixieyi_state", 1))
        editor.putInt("huawei_env", config.optInt("huawei_env", 0))
        editor.putLong("time_limit_duration", config.optLong("time_limit_duration", 0))
        editor.putLong("index_pay_time_limit_duration", config.optLong("index_pay_time_limit_duration", 0))
        editor.putBoolean("time_limit_index_pay", config.optBoolean("time_limit_index_pay", false))
        // apply writes to disk asynchronously, but the in-memory values update at once, so the
        // getters see them right away.
        editor.apply()
    }

    /** The agency chosen first: "0" WeChat, "1" Alipay. */
    @JvmStatic fun getPayagency(context: Context) = sp(context).getString("payagency", "0") ?: "0"
    /** The agencies offered, e.g. "0,1". */
    @JvmStatic fun getPayagency2(context: Context) = sp(context).getString("payagency2", "0,1") ?: "0,1"
    /** Subscription plans (trial, first month) are sold. */
    @JvmStatic fun isNewPay(context: Context) = sp(context).getBoolean("new_pay", false)
    /** 0: the renewal agreement starts ticked. */
    @JvmStatic fun getXufeixieyiState(context: Context) = sp(context).getInt("xufeixieyi_state", 1)
    /** 1 when the Huawei payment environment is ready. */
    @JvmStatic fun getHuaweiIsEnvReady(context: Context) = sp(context).getInt("huawei_env", 0)
    /** The main screen opens the pay guide first. */
    @JvmStatic fun getTimeLimitIndexPay(context: Context) = sp(context).getBoolean("time_limit_index_pay", false)

    /** When the time-limited offers started: the first time anyone asked. */
    @JvmStatic
    fun getTimeLimitStartTime(context: Context): Long {
        // 0 stands for "never stamped", so the first call records the current time and every later
        // call returns that same stamp.
        var start = sp(context).getLong("time_limit_start", 0)
        if (start == 0L) {
            start = System.currentTimeMillis()
            sp(context).edit().putLong("time_limit_start", start).apply()
        }
        return start
    }

    @JvmStatic fun getTimeLimitDuration(context: Context) = sp(context).getLong("time_limit_duration", 0)
    @JvmStatic fun getIndexPayTimeLimitDuration(context: Context) = sp(context).getLong("index_pay_time_limit_duration", 0)
    /**
     * The offer is over once the current time reaches start plus duration. A start of 1,000,000 ms
     * and a duration of 60,000 ends it at 1,060,000. With the default duration of 0, it is over
     * from the first call.
     */
    @JvmStatic fun getTimeLimitIsOver(context: Context) =
        System.currentTimeMillis() >= getTimeLimitStartTime(context) + getTimeLimitDuration(context)
    /**
     * Uses the same start stamp with the index pay duration, so both limits count from one moment.
     */
    @JvmStatic fun getIndexPayTimeLimitIsOver(context: Context) =
        System.currentTimeMillis() >= getTimeLimitStartTime(context) + getIndexPayTimeLimitDuration(context)

    /**
     * Stored as JSON text under plan_list, which getPlanList turns back into a list.
     */
    @JvmStatic
    fun savePlanList(context: Context, plans: List<FufeiCommonPlanBean.PlanData>) =
        putString(context, "plan_list", Gson().toJson(plans))

    /** The plans last fetched, or null before any; [isGuide] names the pay guide asking. */
    @JvmStatic
    @JvmOverloads
    fun getPlanList(context: Context, isGuide: Boolean = false): MutableList<FufeiCommonPlanBean.PlanData>? {
        val json = getString(context, "plan_list")
        // Null only when nothing was ever saved. A saved empty list comes back as an empty list.
        if (json.isEmpty()) return null
        return Gson().fromJson(json, Array<FufeiCommonPlanBean.PlanData>::class.java).toMutableList()
    }
}
