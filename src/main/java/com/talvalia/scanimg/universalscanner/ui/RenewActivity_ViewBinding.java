/*
 * Implements ButterKnife's Unbinder for RenewActivity. It copies six views found by id under a
 * root into the activity's fields and clears them again in unbind(). Lookups throw if a view is
 * missing or of the wrong type, and unbind() may run only once because the target reference is
 * dropped.
 */
package com.talvalia.scanimg.universalscanner.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.talvalia.scanimg.universalscanner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RenewActivity_ViewBinding implements Unbinder {
    private RenewActivity target;

    public RenewActivity_ViewBinding(RenewActivity target) {
        // With no root given, views are searched from the window's decor view, so the content view
        // must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public RenewActivity_ViewBinding(RenewActivity target, View source) {
        this.target = target;

        // ivThumb must be a CircleImageView in the layout; any other class fails the typed lookup
        // with a message naming the field.
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", CircleImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", AppCompatTextView.class);
        target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", AppCompatTextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", FufeiCommonPayView.class);
    }

    @Override
    public void unbind() {
        RenewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind() fail on the null check above.
        this.target = null;

        target.ivThumb = null;
        target.tvNickName = null;
        target.tvVipTime = null;
        target.ivClose = null;
        target.webview = null;
        target.payView = null;
    }
}
