/*
 * Implements ButterKnife's Unbinder for PayGuideActivity. The constructors look up each view by id
 * under a root view and store it in the matching activity field, and unbind() nulls those fields
 * again. One instance serves one bind/unbind pair, and a second unbind throws.
 */
package com.talvalia.scanimg.universalscanner.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.talvalia.scanimg.universalscanner.R;

public class PayGuideActivity_ViewBinding implements Unbinder {
    private PayGuideActivity target;

    public PayGuideActivity_ViewBinding(PayGuideActivity target) {
        // Without an explicit root, lookups start from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PayGuideActivity_ViewBinding(PayGuideActivity target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the id is absent or the view has
        // another type; the quoted text only feeds that message.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.rvTequan = Utils.findRequiredViewAsType(source, R.id.rv_tequan, "field 'rvTequan'", RecyclerView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // view is fetched as a plain View, so no type check applies to it.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", FufeiCommonPayView.class);
    }

    @Override
    public void unbind() {
        PayGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the check above instead
        // of running again.
        this.target = null;

        target.webview = null;
        target.rvTequan = null;
        target.ivClose = null;
        target.rvComment = null;
        target.scrollView = null;
        target.view = null;
        target.payView = null;
    }
}
