package com.talvalia.scan.common.utils;

import com.braredor.common.http.bean.ConfigBean;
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
}
