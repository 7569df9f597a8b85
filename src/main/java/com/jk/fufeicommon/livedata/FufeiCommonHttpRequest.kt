/*
 * Runs the account module's backend requests and reports each result through a LiveData field that
 * screens observe. Every public method goes through call, which adds the app name and device id to
 * the form and posts it. The answer is then sorted into an error, an expiry handler or a success
 * handler. Success handlers parse the user or plan data, store parts of it through
 * FufeiCommonDataUtil and then publish it.
 */
package com.jk.fufeicommon.livedata

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.bean.FufeiCommonHttpErrorBean
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.DeviceUtils
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.http.OnHttpCallBackListener
import com.qxq.utils.QxqHttpUtil
import org.json.JSONObject

/**
 * The account module's backend calls. Each answer lands in its LiveData; a failure of any call
 * (network, or a code other than 200) lands in errorEvent with the method's name.
 */
class FufeiCommonHttpRequest : ViewModel() {
    /** The config object ("data") as JSON text. */
    val configData = MutableLiveData<String>()
    /** Whether a user is signed in after the check. */
    val checkLoginData = MutableLiveData<Boolean>()
    /**
     * Set to true once the backend accepts the request; failures reach errorEvent only.
     */
    val captchaData = MutableLiveData<Boolean>()
    val phoneLoginData = MutableLiveData<FufeiCommonCheckLoginBean>()
    val weixinLoginData = MutableLiveData<FufeiCommonCheckLoginBean>()
    val uverifyLoginData = MutableLiveData<FufeiCommonCheckLoginBean>()
    val checkVipData = MutableLiveData<FufeiCommonCheckLoginBean>()
    val userLoginData = MutableLiveData<FufeiCommonCheckLoginBean>()
    val planListData = MutableLiveData<MutableList<FufeiCommonPlanBean.PlanData>>()
    val errorEvent = MutableLiveData<FufeiCommonHttpErrorBean>()

    private fun call(context: Context, methodName: String, path: String, params: Map<String, String>,
                     onExpired: (() -> Unit)? = null, onData: (JSONObject) -> Unit) {
        // Copies the caller's map so that soft and mn can be added. Those two always override any
        // same-named key from the caller.
        val map = HashMap(params)
        map["soft"] = FufeiCommonUtil.getSoftName(context)
        map["mn"] = DeviceUtils.getDeviceId(context)
        QxqHttpUtil.getInstance().post("https://fufei.example/$path", map, object : OnHttpCallBackListener {
            override fun onComplete(msg: String) {
                // A body that is not JSON becomes null here instead of throwing, and is reported
                // as "数据异常".
                val json = try { JSONObject(msg) } catch (e: Exception) { null }
                if (json == null) {
                    errorEvent.value = FufeiCommonHttpErrorBean(methodName, "数据异常")
                } else if (json.optInt("code") == 401 && onExpired != null) {
                    onExpired()
                } else if (json.optInt("code") != 200) {
                    errorEvent.value = FufeiCommonHttpErrorBean(methodName, json.optString("msg"))
                } else {
                    onData(json)
                }
            }

            override fun onError(msg: String) {
                // Network failures carry the HTTP library's message unchanged, tagged with the
                // method name.
                errorEvent.value = FufeiCommonHttpErrorBean(methodName, msg)
            }
        })
    }

    /** The user in an answer; one with no session (empty jwt) when the answer holds none. */
    private fun user(json: JSONObject): FufeiCommonCheckLoginBean =
        json.optJSONObject("data")?.let { Gson().fromJson(it.toString(), FufeiCommonCheckLoginBean::class.java) }
            ?: FufeiCommonCheckLoginBean()

    fun getConfig(context: Context) {
        // The callback captures only the application context, so a pending request does not hold
        // the caller's Context.
        val ctx = context.applicationContext
        call(context, "getConfig", "api/client/config", emptyMap()) {
            // A missing data object saves and posts an empty config, so saveConfig writes all its
            // defaults.
            val config = it.optJSONObject("data") ?: JSONObject()
            FufeiCommonDataUtil.saveConfig(ctx, config)
            configData.value = config.toString()
        }
    }

    /** The plans on sale; they are also kept for the pay screens (FufeiCommonDataUtil.getPlanList). */
    fun getPlanList(context: Context) {
        val ctx = context.applicationContext
        call(context, "getPlanList", "api/client/plans", emptyMap()) {
            // A missing data array is read as "[]", so an empty list is saved and posted rather
            // than an error.
            val plans = Gson().fromJson(it.optJSONArray("data")?.toString() ?: "[]",
                Array<FufeiCommonPlanBean.PlanData>::class.java).toMutableList()
            FufeiCommonDataUtil.savePlanList(ctx, plans)
            planListData.value = plans
        }
    }

    /** A stored session the backend no longer knows is cleared and LOGIN_OVERDUE is posted. */
    fun checkLogin(context: Context) {
        val ctx = context.applicationContext
        // This is the onExpired handler. A 401 clears the stored jwt and VIP flag, posts
        // LOGIN_OVERDUE as sticky so subscribers registering later still receive it, and reports
        // false.
        call(context, "checkLogin", "api/client/check-login", mapOf("jwt" to FufeiCommonDataUtil.getJWT(context)), {
            FufeiCommonDataUtil.saveJWT(ctx, "")
            FufeiCommonDataUtil.setIsVip(ctx, false)
            FufeiCommonEventBusUtils.postSticky(FufeiCommonEventMessage<Any>(FufeiCommonEventbusCode.LOGIN_OVERDUE))
            checkLoginData.value = false
        }) {
            val bean = user(it)
            // VIP fields are stored only for an answer that carries a session. The jwt itself is
            // not written back.
            if (bean.jwt.isNotEmpty()) {
                FufeiCommonDataUtil.setIsVip(ctx, bean.is_vip)
                FufeiCommonDataUtil.saveUserVipExpired(ctx, bean.vip_expired)
                FufeiCommonDataUtil.saveUserVipTypeName(ctx, bean.vip_type_name)
            }
            checkLoginData.value = bean.jwt.isNotEmpty()
        }
    }

    fun sendCaptcha(context: Context, phone: String) {
        call(context, "sendCaptcha", "api/client/send-captcha", mapOf("phone" to phone)) { captchaData.value = true }
    }

    fun phoneLogin(context: Context, phone: String, code: String) {
        call(context, "phoneLogin", "api/client/phone-login", mapOf("phone" to phone, "code" to code)) {
            // Login answers are only published; nothing about them is stored in this class.
            phoneLoginData.value = user(it)
        }
    }

    fun weixinLogin(context: Context, code: String) {
        call(context, "weixinLogin", "api/client/wx-login", mapOf("code" to code)) { weixinLoginData.value = user(it) }
    }

    fun uverifyLogin(context: Context, token: String) {
        call(context, "uverifyLogin", "api/client/uverify-login", mapOf("token" to token)) { uverifyLoginData.value = user(it) }
    }

    fun userLogin(context: Context, user: String, password: String) {
        call(context, "userLogin", "api/client/user-login", mapOf("user" to user, "password" to password)) {
            userLoginData.value = user(it)
        }
    }

    /** Restore purchase: the backend's VIP state for the signed-in user is stored. */
    fun checkVip(context: Context) {
        val ctx = context.applicationContext
        call(context, "checkVip", "api/client/check-vip", mapOf("jwt" to FufeiCommonDataUtil.getJWT(context))) {
            val bean = user(it)
            // Unlike checkLogin, this stores the VIP flag and type name whether or not the answer
            // has a jwt, and leaves the expired flag untouched.
            FufeiCommonDataUtil.setIsVip(ctx, bean.is_vip)
            FufeiCommonDataUtil.saveUserVipTypeName(ctx, bean.vip_type_name)
            checkVipData.value = bean
        }
    }
}
