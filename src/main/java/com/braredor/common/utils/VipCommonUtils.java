/*
 * Keeps the server config in one static field and answers VIP questions. Interception comes from
 * that config, while sign-in and VIP state come from FufeiCommonDataUtil's data for the
 * application.
 */
package com.braredor.common.utils;

import com.braredor.BaseCommonApplication;
import com.braredor.common.http.bean.ConfigBean;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

/** The VIP state: the server's config (interception) and the signed-in user's VIP flag. */
public class VipCommonUtils {
    /**
     * Starts as an empty bean, so isVipIntercept has an object to ask before any config is set.
     */
    private static ConfigBean configBean = new ConfigBean();

    public static void setConfigBean(ConfigBean bean) {
        configBean = bean;
    }

    public static ConfigBean getConfigBean() {
        return configBean;
    }

    public static boolean isVipIntercept() {
        return configBean.isVip();
    }

    public static boolean isLogin() {
        return !FufeiCommonDataUtil.getJWT(BaseCommonApplication.getInstance()).isEmpty();
    }

    public static boolean isVip() {
        // A VIP flag counts only while a JWT is present.
        return isLogin() && FufeiCommonDataUtil.isVip(BaseCommonApplication.getInstance());
    }
}
