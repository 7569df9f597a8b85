/*
 * Turns a sign-in answer into the stored session. Each field of the answer is saved through
 * FufeiCommonDataUtil, and then subscribers on the event bus are told of the login. The saves come
 * before the post, so a subscriber that reads the stored user sees the new values.
 */
package com.jk.fufeicommon.utils

import android.content.Context
import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode

object FufeiCommonLoginUtils {
    /**
     * Stores the signed-in user and posts LOGIN_SUCCESS; with [isPostVipExpired], an expired VIP
     * also posts VIP_EXPIRED (sticky, for the renew screen). False when the answer holds no session.
     */
    @JvmStatic
    fun loginSuccess(context: Context, bean: FufeiCommonCheckLoginBean, isPostVipExpired: Boolean): Boolean {
        // An empty jwt returns before anything is saved or posted, so the previously stored user
        // stays as it was.
        if (bean.jwt.isEmpty()) {
            return false
        }
        FufeiCommonDataUtil.saveJWT(context, bean.jwt)
        FufeiCommonDataUtil.saveUserId(context, bean.user_id)
        FufeiCommonDataUtil.saveUserName(context, bean.nickname)
        FufeiCommonDataUtil.saveUserAvatar(context, bean.avatar)
        FufeiCommonDataUtil.saveUserBindPhoneNo(context, bean.phone)
        FufeiCommonDataUtil.saveUserVIPEndDate(context, bean.vip_end_date)
        FufeiCommonDataUtil.saveUserVipTypeName(context, bean.vip_type_name)
        FufeiCommonDataUtil.saveUserVipType(context, bean.vip_type)
        FufeiCommonDataUtil.setIsVip(context, bean.is_vip)
        FufeiCommonDataUtil.saveUserVipExpired(context, bean.vip_expired)
        FufeiCommonEventBusUtils.post(FufeiCommonEventMessage<Any>(FufeiCommonEventbusCode.LOGIN_SUCCESS))
        // The event is posted sticky, so a screen that registers after this call still receives
        // VIP_EXPIRED. Without isPostVipExpired, no expiry event is sent even for an expired VIP.
        if (isPostVipExpired && bean.vip_expired) {
            FufeiCommonEventBusUtils.postSticky(FufeiCommonEventMessage<Any>(FufeiCommonEventbusCode.VIP_EXPIRED))
        }
        return true
    }
}
