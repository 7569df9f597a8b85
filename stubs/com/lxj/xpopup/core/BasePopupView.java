/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup is a view shown over
 * the activity's content (in a dialog window), placed at the top or bottom by its animation.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    private Dialog dialog;
    PopupAnimation animation = PopupAnimation.ScaleAlphaFromCenter;
    boolean destroyOnDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popup's layout, inflated into this view when it is first shown. */
    protected abstract int getImplLayoutId();

    /** Called once the layout is inflated. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setGravity(animation == PopupAnimation.TranslateFromTop ? Gravity.TOP
                    : animation == PopupAnimation.TranslateFromBottom ? Gravity.BOTTOM : Gravity.CENTER);
        }
        dialog.show();
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            if (destroyOnDismiss) {
                dialog = null;
            }
        }
    }
}
