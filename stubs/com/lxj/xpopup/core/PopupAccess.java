/* Stand-in for XPopup (com.lxj.xpopup): lets the builder set a popup's options. */
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public final class PopupAccess {
    private PopupAccess() {
    }

    public static void configure(BasePopupView popup, PopupAnimation animation, boolean destroyOnDismiss) {
        popup.animation = animation;
        popup.destroyOnDismiss = destroyOnDismiss;
    }
}
