/*
 * Wraps an inflated fufeicommon_mine_layout4 tree and keeps final references to its 27 id-bearing
 * child views. Here the dingyueBtn, feedbackBtn, kefuBtn and xinBtn views are ItemLayout
 * instances. Both inflate overloads load the layout and pass the root to bind. bind searches for
 * each child by id in a fixed order, throws a NullPointerException naming the first id that
 * returns null, and otherwise hands every reference to the private constructor. Nothing is mutable
 * after construction: getRoot returns the root, and the children are public final fields.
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
import com.qxq.views.ItemLayout;

/**
 * Implementing ViewBinding lets callers that see only the interface obtain the root through
 * getRoot.
 */
public final class FufeicommonMineLayout4Binding implements ViewBinding {
  /**
   * Private, typed RelativeLayout to match the cast in bind, and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout backBtnLayout;

  @NonNull
  public final ItemLayout bbBtn;

  /**
   * Typed ItemLayout, so the XML element with id dingyueBtn must be an ItemLayout, or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ItemLayout dingyueBtn;

  @NonNull
  public final ItemLayout feedbackBtn;

  @NonNull
  public final ItemLayout filingNumBtn;

  @NonNull
  public final ImageView filingNumXian;

  @NonNull
  public final LinearLayout isVip;

  @NonNull
  public final ItemLayout kefuBtn;

  /**
   * Holds the view found under R.id.layout; no id named layout_3 is looked up.
   */
  @NonNull
  public final LinearLayout layout_3;

  @NonNull
  public final ConstraintLayout noVip;

  @NonNull
  public final TextView oaid;

  @NonNull
  public final LinearLayout showLayout;

  /**
   * Plain View type: the R.id.tc_view lookup is stored without a cast, so any widget class fits.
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

  @NonNull
  public final ItemLayout xinBtn;

  @NonNull
  public final ItemLayout yhxyBtn;

  @NonNull
  public final ItemLayout yszcBtn;

  /**
   * Only bind calls this, after all 27 lookups succeeded. Several parameters share a type, so the
   * argument order in bind must follow this list exactly, or fields silently receive the wrong
   * views.
   */
  private FufeicommonMineLayout4Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull RelativeLayout backBtnLayout,
      @NonNull ItemLayout bbBtn, @NonNull ItemLayout dingyueBtn,
      @NonNull ItemLayout feedbackBtn, @NonNull ItemLayout filingNumBtn,
      @NonNull ImageView filingNumXian, @NonNull LinearLayout isVip,
      @NonNull ItemLayout kefuBtn, @NonNull LinearLayout layout_3,
      @NonNull ConstraintLayout noVip, @NonNull TextView oaid,
      @NonNull LinearLayout showLayout, @NonNull View tcView, @NonNull TextView title,
      @NonNull ConstraintLayout topLayout, @NonNull ImageView userAvatar,
      @NonNull TextView userId, @NonNull LinearLayout userInfoLayout,
      @NonNull RelativeLayout userLayout, @NonNull TextView userName,
      @NonNull FrameLayout vipLayout, @NonNull TextView vipTime, @NonNull TextView vipType,
      @NonNull ItemLayout xinBtn, @NonNull ItemLayout yhxyBtn, @NonNull ItemLayout yszcBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backBtnLayout = backBtnLayout;
    this.bbBtn = bbBtn;
    this.dingyueBtn = dingyueBtn;
    this.feedbackBtn = feedbackBtn;
    this.filingNumBtn = filingNumBtn;
    this.filingNumXian = filingNumXian;
    this.isVip = isVip;
    this.kefuBtn = kefuBtn;
    this.layout_3 = layout_3;
    this.noVip = noVip;
    this.oaid = oaid;
    this.showLayout = showLayout;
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
    this.xinBtn = xinBtn;
    this.yhxyBtn = yhxyBtn;
    this.yszcBtn = yszcBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no container layout params and stays detached.
   */
  @NonNull
  public static FufeicommonMineLayout4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonMineLayout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false: with true, the inflater would return the parent, and bind would
    // search and cast the parent instead of the layout root. The parent argument still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fufeicommon_mine_layout4, parent, false);
    // The root is attached by hand so that root still refers to the inflated RelativeLayout;
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the attach happens first, a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout; the root must be a RelativeLayout, or the
   * cast at construction throws, which happens only once all children are found.
   */
  @NonNull
  public static FufeicommonMineLayout4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Single exit for failures: id is set before each search, so breaking out on a null result
    // leaves id naming the view that was not found.
    missingId: {
      id = R.id.backBtn;
      // findViewById checks rootView and everything below it. A found view of the wrong class
      // throws ClassCastException here rather than taking the missing-id path.
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backBtnLayout;
      RelativeLayout backBtnLayout = (RelativeLayout) rootView.findViewById(id);
      if (backBtnLayout == null) {
        break missingId;
      }

      id = R.id.bbBtn;
      ItemLayout bbBtn = (ItemLayout) rootView.findViewById(id);
      if (bbBtn == null) {
        break missingId;
      }

      id = R.id.dingyueBtn;
      ItemLayout dingyueBtn = (ItemLayout) rootView.findViewById(id);
      if (dingyueBtn == null) {
        break missingId;
      }

      id = R.id.feedbackBtn;
      ItemLayout feedbackBtn = (ItemLayout) rootView.findViewById(id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.filingNumBtn;
      ItemLayout filingNumBtn = (ItemLayout) rootView.findViewById(id);
      if (filingNumBtn == null) {
        break missingId;
      }

      id = R.id.filingNumXian;
      ImageView filingNumXian = (ImageView) rootView.findViewById(id);
      if (filingNumXian == null) {
        break missingId;
      }

      id = R.id.isVip;
      LinearLayout isVip = (LinearLayout) rootView.findViewById(id);
      if (isVip == null) {
        break missingId;
      }

      id = R.id.kefuBtn;
      ItemLayout kefuBtn = (ItemLayout) rootView.findViewById(id);
      if (kefuBtn == null) {
        break missingId;
      }

      // Passed as the eleventh constructor argument and stored as layout_3.
      id = R.id.layout;
      LinearLayout layout = (LinearLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.noVip;
      ConstraintLayout noVip = (ConstraintLayout) rootView.findViewById(id);
      if (noVip == null) {
        break missingId;
      }

      id = R.id.oaid;
      TextView oaid = (TextView) rootView.findViewById(id);
      if (oaid == null) {
        break missingId;
      }

      id = R.id.showLayout;
      LinearLayout showLayout = (LinearLayout) rootView.findViewById(id);
      if (showLayout == null) {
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

      id = R.id.xinBtn;
      ItemLayout xinBtn = (ItemLayout) rootView.findViewById(id);
      if (xinBtn == null) {
        break missingId;
      }

      id = R.id.yhxyBtn;
      ItemLayout yhxyBtn = (ItemLayout) rootView.findViewById(id);
      if (yhxyBtn == null) {
        break missingId;
      }

      id = R.id.yszcBtn;
      ItemLayout yszcBtn = (ItemLayout) rootView.findViewById(id);
      if (yszcBtn == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view; the root cast happens here.
      return new FufeicommonMineLayout4Binding((RelativeLayout) rootView, backBtn, backBtnLayout,
          bbBtn, dingyueBtn, feedbackBtn, filingNumBtn, filingNumXian, isVip, kefuBtn, layout,
          noVip, oaid, showLayout, tcView, title, topLayout, userAvatar, userId, userInfoLayout,
          userLayout, userName, vipLayout, vipTime, vipType, xinBtn, yhxyBtn, yszcBtn);
    }
    // getResourceName gives the package:type/entry form of the id for the message. For example, if
    // kefuBtn is missing, the first 8 lookups succeed and the message names R.id.kefuBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception carries that name, so the missing XML id can be read straight from
    // the crash message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
