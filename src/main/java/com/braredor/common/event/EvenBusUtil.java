/*
 * Singleton that passes EventMessage posts and unsubscriptions straight through to
 * FufeiCommonEventBusUtils.
 */
package com.braredor.common.event;

import com.jk.fufeicommon.event.FufeiCommonEventBusUtils;

public class EvenBusUtil {
    /**
     * Holds no state; the single instance only gives callers a shared entry point.
     */
    private static final EvenBusUtil INSTANCE = new EvenBusUtil();

    public static EvenBusUtil instance() {
        return INSTANCE;
    }

    public void postEventMesage(EventMessage message) {
        FufeiCommonEventBusUtils.post(message);
    }


    public void unRegister(Object subscriber) {
        FufeiCommonEventBusUtils.unregister(subscriber);
    }
}
