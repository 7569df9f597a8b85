/*
 * Holds typed references to the views of the fufeicommon_mine_layout1 layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and pass the root to bind. bind
 * searches for fifteen child views by id in a fixed order. It calls the private constructor only
 * when all of them are present; otherwise it throws, naming the first missing id. Every field is
 * final and checked for null in bind, so code holding a binding can use any field directly. That
 * includes tcView, which bind keeps as a plain View without a cast.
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

import com.jk.fufeicommon.R;

/** A view binding class for the layout {@code fufeicommon_mine_layout1.xml}. */
public final class FufeicommonMineLayout1Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it receives to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout backBtnLayout;

  @NonNull
  public final LinearLayout isVip;

  @NonNull
  public final ConstraintLayout noVip;

  /**
   * Kept as a plain View, so its lookup in bind has no cast and only fails if the id is absent.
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
   * Private so that every instance is built by bind after all fifteen lookups succeed; each
   * argument is stored unchanged.
   */
  private FufeicommonMineLayout1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull RelativeLayout backBtnLayout,
      @NonNull LinearLayout isVip, @NonNull ConstraintLayout noVip, @NonNull View tcView,
      @NonNull TextView title, @NonNull ConstraintLayout topLayout, @NonNull ImageView userAvatar,
      @NonNull TextView userId, @NonNull LinearLayout userInfoLayout,
      @NonNull RelativeLayout userLayout, @NonNull TextView userName,
      @NonNull FrameLayout vipLayout, @NonNull TextView vipTime, @NonNull TextView vipType) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backBtnLayout = backBtnLayout;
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

  @NonNull
  public static FufeicommonMineLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonMineLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root, not the parent,
    // which is what bind expects. A non-null parent still supplies the layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.fufeicommon_mine_layout1, parent, false);
    // Passing true with a null parent makes this addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonMineLayout1Binding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // id is set before each lookup, and the first null result breaks out of the block, skipping
    // all later lookups. For example, if userAvatar is missing, the seven views before it are
    // found, id stays at R.id.userAvatar, and the exception reports that name. A view present
    // under an id but of a different type makes its cast throw ClassCastException.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backBtnLayout;
      RelativeLayout backBtnLayout = (RelativeLayout) rootView.findViewById(id);
      if (backBtnLayout == null) {
        break missingId;
      }

      id = R.id.isVip;
      LinearLayout isVip = (LinearLayout) rootView.findViewById(id);
      if (isVip == null) {
        break missingId;
      }

      id = R.id.noVip;
      ConstraintLayout noVip = (ConstraintLayout) rootView.findViewById(id);
      if (noVip == null) {
        break missingId;
      }

      id = R.id.tc_view;
      View tcView = rootView.findViewById(id);
      if (tcView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = (ConstraintLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = (ImageView) rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = (TextView) rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      LinearLayout userInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.userLayout;
      RelativeLayout userLayout = (RelativeLayout) rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      FrameLayout vipLayout = (FrameLayout) rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vipTime;
      TextView vipTime = (TextView) rootView.findViewById(id);
      if (vipTime == null) {
        break missingId;
      }

      id = R.id.vipType;
      TextView vipType = (TextView) rootView.findViewById(id);
      if (vipType == null) {
        break missingId;
      }

      // Reached only when none of the fifteen lookups returned null; the cast throws
      // ClassCastException if the passed view is not a RelativeLayout.
      return new FufeicommonMineLayout1Binding((RelativeLayout) rootView, backBtn, backBtnLayout,
          isVip, noVip, tcView, title, topLayout, userAvatar, userId, userInfoLayout, userLayout,
          userName, vipLayout, vipTime, vipType);
    }
    // getResourceName converts the last id tried into its package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
