/*
 * Thin wrappers over the default EventBus, so every caller shares one bus. register skips a
 * subscriber that is already registered, which EventBus would otherwise reject.
 */
package com.jk.fufeicommon.event

import org.greenrobot.eventbus.EventBus

object FufeiCommonEventBusUtils {
    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    @JvmStatic
    fun postSticky(event: Any) {
        EventBus.getDefault().postSticky(event)
    }
}
