package com.talvalia.scan.common.utils;

import com.braredor.common.http.bean.ConfigBean;
import com.braredor.common.utils.RoutingTable;
import com.braredor.common.utils.VipCommonUtils;

public class VipUtils {
    public static void setConfigBean(ConfigBean bean) {
        VipCommonUtils.setConfigBean(bean);
    }

    public static ConfigBean getConfigBean() {
        return VipCommonUtils.getConfigBean();
    }

    public static boolean isVipIntercept() {
        return VipCommonUtils.isVipIntercept();
    }

    public static boolean isLogin() {
        return VipCommonUtils.isLogin();
    }

    public static boolean isVip() {
        return VipCommonUtils.isVip();
    }

    /** Runs [onVip] when VIP interception is off or the user is a VIP; else opens the VIP screen. */
    public static void dealVipLogin(Runnable onVip) {
        if (!isVipIntercept() || isVip()) {
            onVip.run();
        } else {
            RoutingTable.openVipActivity();
        }
    }
}
