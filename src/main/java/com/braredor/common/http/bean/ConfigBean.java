package com.braredor.common.http.bean;

/** The backend's config. Until it arrives, VIP interception is on. */
public class ConfigBean {
    /** VIP interception: VIP-only actions lead to the VIP screen. */
    private boolean isVip = true;
    /** ID photos are made by the print-layout (points) service rather than the plain one. */
    private boolean isPointChange;

    public boolean isVip() {
        return isVip;
    }

    public boolean isPointChange() {
        return isPointChange;
    }
}
