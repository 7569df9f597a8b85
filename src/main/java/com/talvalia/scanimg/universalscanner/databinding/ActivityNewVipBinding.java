/*
 * Gives typed access to the views of the VIP purchase layout. inflate builds the view tree, bind
 * looks up each required child by id and keeps it in a final field, and getRoot returns the top
 * LinearLayout. If any child is absent, bind throws a NullPointerException that names the first
 * missing id, so no partly filled binding is ever returned.
 */
package com.talvalia.scanimg.universalscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braredor.common.view.AutoPollRecyclerView;
import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.talvalia.scanimg.universalscanner.R;
import com.youth.banner.Banner;

/** A view binding class for the layout {@code activity_new_vip.xml}. */
public final class ActivityNewVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AutoPollRecyclerView recyclerView;

  @NonNull
  public final FufeiCommonPayView payView;

  @NonNull
  public final WebView webview;

  @NonNull
  public final TextView tvRestorePurchase;

  private ActivityNewVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull Banner banner, @NonNull AutoPollRecyclerView recyclerView, @NonNull FufeiCommonPayView payView, @NonNull WebView webview, @NonNull TextView tvRestorePurchase) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.banner = banner;
    this.recyclerView = recyclerView;
    this.payView = payView;
    this.webview = webview;
    this.tvRestorePurchase = tvRestorePurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding, so the caller must add getRoot to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind always receives the layout's own root;
    // when attachToParent is set, the root is added afterwards, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_new_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewVipBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // The labelled block lets any failed lookup jump to the single error path below; reaching the
    // return means all six views were found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AutoPollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.pay_view;
      FufeiCommonPayView payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.tv_restore_purchase;
      TextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new ActivityNewVipBinding((LinearLayout) rootView, ivBack, banner, recyclerView, payView, webview, tvRestorePurchase);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

