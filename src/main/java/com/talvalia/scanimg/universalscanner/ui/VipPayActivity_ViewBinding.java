/*
 * Connects VipPayActivity's @BindView fields to the views in its layout and later clears them. The
 * one-argument constructor uses the window's decor view as the search root and delegates to the
 * two-argument constructor. That constructor assigns each field by id through butterknife's Utils
 * helpers. unbind drops its target reference and then nulls the same fields, so a binding can be
 * cleared only once. VipPayActivity keeps the instance as the Unbinder it gets from
 * ButterKnife.bind and calls unbind from onDestroy.
 */
package com.talvalia.scanimg.universalscanner.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.braredor.common.view.MyToolbar;
import com.talvalia.scanimg.universalscanner.R;
import com.youth.banner.Banner;

public class VipPayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which marks the binding as cleared.
   */
  private VipPayActivity target;

  public VipPayActivity_ViewBinding(VipPayActivity target) {
    // The decor view holds the whole window hierarchy, so any id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public VipPayActivity_ViewBinding(VipPayActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing under source; the quoted field
    // description goes into that error message, and the AsType variant also casts the view to the
    // field's declared class.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvOnlineCustomer = Utils.findRequiredViewAsType(source, R.id.tv_online_customer, "field 'tvOnlineCustomer'", AppCompatTextView.class);
    target.vipBanner = Utils.findRequiredViewAsType(source, R.id.vip_banner, "field 'vipBanner'", Banner.class);
    // baseTopbar and topbar are declared as plain View, so no cast is needed.
    target.baseTopbar = Utils.findRequiredView(source, R.id.baseTopbar, "field 'baseTopbar'");
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", AppCompatTextView.class);
    target.llLoginRoot = Utils.findRequiredViewAsType(source, R.id.ll_login_root, "field 'llLoginRoot'", LinearLayout.class);
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", FufeiCommonPayView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ivBackToTop = Utils.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'ivBackToTop'", ImageView.class);
    target.tvSelectedPrice = Utils.findRequiredViewAsType(source, R.id.tv_selected_price, "field 'tvSelectedPrice'", AppCompatTextView.class);
    target.tvSelectedType = Utils.findRequiredViewAsType(source, R.id.tv_selected_type, "field 'tvSelectedType'", AppCompatTextView.class);
    target.tvSelectedOriginalCost = Utils.findRequiredViewAsType(source, R.id.tv_selected_original_cost, "field 'tvSelectedOriginalCost'", AppCompatTextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", AppCompatTextView.class);
    target.llBottomPayContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pay_container, "field 'llBottomPayContainer'", LinearLayout.class);
    target.rvVip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rvVip'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipPayActivity target = this.target;
    // A second unbind fails here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this object no longer holds the
    // activity.
    this.target = null;

    // Nulling each view field drops the activity's references to the views of its layout.
    target.ivCancel = null;
    target.tvOnlineCustomer = null;
    target.vipBanner = null;
    target.baseTopbar = null;
    target.topbar = null;
    target.toolbar = null;
    target.ivThumb = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.llLoginRoot = null;
    target.payView = null;
    target.webview = null;
    target.scrollView = null;
    target.ivBackToTop = null;
    target.tvSelectedPrice = null;
    target.tvSelectedType = null;
    target.tvSelectedOriginalCost = null;
    target.tvPay = null;
    target.llBottomPayContainer = null;
    target.rvVip = null;
  }
}
