/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the builder's called members. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupAccess;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {
    public static class Builder {
        private boolean destroyOnDismiss;
        private PopupAnimation animation = PopupAnimation.ScaleAlphaFromCenter;

        public Builder(Context context) {
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            destroyOnDismiss = destroy;
            return this;
        }

        /** The popup is always a view over the content here. */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            this.animation = animation;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            PopupAccess.configure(popup, animation, destroyOnDismiss);
            return popup;
        }
    }
}
