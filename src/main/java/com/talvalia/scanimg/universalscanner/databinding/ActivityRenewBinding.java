/*
 * Binds the activity_renew layout, whose top element is a NestedScrollView, to six typed child
 * views. The inflate overloads create the view tree and pass its root to bind. bind looks up each
 * id in turn and either constructs the binding or throws a NullPointerException for the first id
 * it cannot find.
 */
package com.talvalia.scanimg.universalscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.talvalia.scanimg.universalscanner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityRenewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleImageView ivThumb;

  @NonNull
  public final FufeiCommonPayView payView;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvVipTime;

  @NonNull
  public final WebView webview;

  /**
   * Reached only through bind, so every argument has already been checked for null.
   */
  private ActivityRenewBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivClose,
      @NonNull CircleImageView ivThumb, @NonNull FufeiCommonPayView payView,
      @NonNull AppCompatTextView tvNickName, @NonNull AppCompatTextView tvVipTime,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivThumb = ivThumb;
    this.payView = payView;
    this.tvNickName = tvNickName;
    this.tvVipTime = tvVipTime;
    this.webview = webview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Typed as NestedScrollView to match the cast that bind applies to the root.
    return rootView;
  }

  @NonNull
  public static ActivityRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root itself and not parent.
    // Attaching happens in the next step only when asked for, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the listed order, and the first miss breaks out with id still set. A
    // layout missing both iv_thumb and webview therefore reports only iv_thumb.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      CircleImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.payView;
      FufeiCommonPayView payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      AppCompatTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      AppCompatTextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Any root type other than NestedScrollView throws ClassCastException here, after all six
      // lookups have succeeded.
      return new ActivityRenewBinding((NestedScrollView) rootView, ivClose, ivThumb, payView,
          tvNickName, tvVipTime, webview);
    }
    // Converts the numeric id into its resource name, such as package:id/webview, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
