/*
 * Holds typed references to the nine views of the fufeicommon_activity_userinfo layout: one
 * ImageView and eight TextViews under a LinearLayout root. inflate builds the layout and delegates
 * to bind, which resolves each view by id in declaration order. bind returns a binding only if all
 * nine views are present. On the first absent id it stops and throws a NullPointerException naming
 * that id, so at most one missing view is reported per call.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jk.fufeicommon.R;

/** A view binding class for the layout {@code fufeicommon_activity_userinfo.xml}. */
public final class FufeicommonActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView copyIdBtn;

  @NonNull
  public final TextView mn;

  @NonNull
  public final TextView copyMn;

  @NonNull
  public final TextView checkvipBtn;

  @NonNull
  public final TextView zhuxiaoBtn;

  @NonNull
  public final TextView logoutBtn;

  private FufeicommonActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView userAvatar, @NonNull TextView userName, @NonNull TextView userId, @NonNull TextView copyIdBtn, @NonNull TextView mn, @NonNull TextView copyMn, @NonNull TextView checkvipBtn, @NonNull TextView zhuxiaoBtn, @NonNull TextView logoutBtn) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.userId = userId;
    this.copyIdBtn = copyIdBtn;
    this.mn = mn;
    this.copyMn = copyMn;
    this.checkvipBtn = checkvipBtn;
    this.zhuxiaoBtn = zhuxiaoBtn;
    this.logoutBtn = logoutBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, so nothing is attached and no container layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that the value passed to bind is always the layout's own
    // root. Passing true for attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fufeicommon_activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonActivityUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes every null lookup to one throw. Because id is reassigned just
    // before each lookup, the throw always names the view that was absent.
    missingId: {
      id = R.id.user_avatar;
      // A view under this id that is not an ImageView fails the cast at this assignment with
      // ClassCastException, not with the missing-view error.
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.copy_id_btn;
      TextView copyIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyIdBtn == null) {
        break missingId;
      }

      id = R.id.mn;
      TextView mn = ViewBindings.findChildViewById(rootView, id);
      if (mn == null) {
        break missingId;
      }

      id = R.id.copy_mn;
      TextView copyMn = ViewBindings.findChildViewById(rootView, id);
      if (copyMn == null) {
        break missingId;
      }

      id = R.id.checkvip_btn;
      TextView checkvipBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkvipBtn == null) {
        break missingId;
      }

      id = R.id.zhuxiao_btn;
      TextView zhuxiaoBtn = ViewBindings.findChildViewById(rootView, id);
      if (zhuxiaoBtn == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws after all lookups have passed.
      return new FufeicommonActivityUserinfoBinding((LinearLayout) rootView, userAvatar, userName, userId, copyIdBtn, mn, copyMn, checkvipBtn, zhuxiaoBtn, logoutBtn);
    }
    // Example: if user_avatar, user_name and user_id are found but copy_id_btn is not, the lookups
    // stop there. The message then names a resource ending in id/copy_id_btn, even if later ids
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

