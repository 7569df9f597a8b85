package com.braredor.common.utils;

public class VipManager {
    public static boolean isVipIntercept() {
        return VipCommonUtils.isVipIntercept();
    }

    public static boolean isVip() {
        return VipCommonUtils.isVip();
    }
}
