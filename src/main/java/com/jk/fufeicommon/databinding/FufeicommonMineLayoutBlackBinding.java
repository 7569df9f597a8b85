/*
 * Wraps the fufeicommon_mine_layout_black layout as sixteen typed, non-null child views plus its
 * RelativeLayout root. inflate creates the root and passes it to bind, which resolves each id in
 * turn and calls the private constructor only after every one is found, so partly filled instances
 * never exist. The first id that cannot be found aborts binding with a NullPointerException
 * carrying that id's resource name.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.fufeicommon.R;

public final class FufeicommonMineLayoutBlackBinding implements ViewBinding {
  /**
   * The same object bind received, after its cast; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout backBtnLayout;

  @NonNull
  public final LinearLayout customLayout;

  /**
   * isVip and noVip are separate required views of different classes, a LinearLayout and a
   * ConstraintLayout, so the layout must contain both ids at the same time.
   */
  @NonNull
  public final LinearLayout isVip;

  @NonNull
  public final ConstraintLayout noVip;

  /**
   * tcView is typed as plain View, so any view class under tc_view passes the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View tcView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userId;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final RelativeLayout userLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final FrameLayout vipLayout;

  @NonNull
  public final TextView vipTime;

  @NonNull
  public final TextView vipType;

  /**
   * Private, so every instance comes from bind after all sixteen lookups have returned non-null
   * views.
   */
  private FufeicommonMineLayoutBlackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull RelativeLayout backBtnLayout,
      @NonNull LinearLayout customLayout, @NonNull LinearLayout isVip,
      @NonNull ConstraintLayout noVip, @NonNull View tcView, @NonNull TextView title,
      @NonNull ConstraintLayout topLayout, @NonNull ImageView userAvatar, @NonNull TextView userId,
      @NonNull LinearLayout userInfoLayout, @NonNull RelativeLayout userLayout,
      @NonNull TextView userName, @NonNull FrameLayout vipLayout, @NonNull TextView vipTime,
      @NonNull TextView vipType) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backBtnLayout = backBtnLayout;
    this.customLayout = customLayout;
    this.isVip = isVip;
    this.noVip = noVip;
    this.tcView = tcView;
    this.title = title;
    this.topLayout = topLayout;
    this.userAvatar = userAvatar;
    this.userId = userId;
    this.userInfoLayout = userInfoLayout;
    this.userLayout = userLayout;
    this.userName = userName;
    this.vipLayout = vipLayout;
    this.vipTime = vipTime;
    this.vipType = vipType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no LayoutParams come from a container and nothing is attached; the
   * caller places getRoot() itself.
   */
  @NonNull
  public static FufeicommonMineLayoutBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonMineLayoutBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which bind needs; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fufeicommon_mine_layout_black, parent, false);
    // parent must be non-null when attachToParent is true, and the view is added before bind has
    // checked any ids.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonMineLayoutBlackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labelled block so a break leaves the failing id in it. For example, if
    // backBtn through tc_view are found but title is not, the break at the title check makes the
    // message name title, and later ids are never looked up.
    missingId: {
      id = R.id.backBtn;
      // The generic result of findChildViewById is cast to ImageView on assignment, so a view of
      // the wrong class under this id throws ClassCastException rather than the missing-view
      // error.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backBtnLayout;
      RelativeLayout backBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBtnLayout == null) {
        break missingId;
      }

      id = R.id.customLayout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.isVip;
      LinearLayout isVip = ViewBindings.findChildViewById(rootView, id);
      if (isVip == null) {
        break missingId;
      }

      id = R.id.noVip;
      ConstraintLayout noVip = ViewBindings.findChildViewById(rootView, id);
      if (noVip == null) {
        break missingId;
      }

      id = R.id.tc_view;
      View tcView = ViewBindings.findChildViewById(rootView, id);
      if (tcView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.userLayout;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      FrameLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vipTime;
      TextView vipTime = ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      id = R.id.vipType;
      TextView vipType = ViewBindings.findChildViewById(rootView, id);
      if (vipType == null) {
        break missingId;
      }

      // Runs only after all lookups succeed; rootView must be a RelativeLayout or this cast
      // throws.
      return new FufeicommonMineLayoutBlackBinding((RelativeLayout) rootView, backBtn,
          backBtnLayout, customLayout, isVip, noVip, tcView, title, topLayout, userAvatar, userId,
          userInfoLayout, userLayout, userName, vipLayout, vipTime, vipType);
    }
    // Converts the numeric id left by the break into its package:id/name form so the error names
    // the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
