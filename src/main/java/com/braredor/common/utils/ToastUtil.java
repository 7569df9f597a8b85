/*
 * Shows a toast using the application instance, so callers pass no Context.
 */
package com.braredor.common.utils;

import com.braredor.BaseCommonApplication;
import com.qxq.utils.QxqToastUtil;

public class ToastUtil {
    public static void toast(String msg) {
        QxqToastUtil.toast(BaseCommonApplication.getInstance(), msg);
    }
}
