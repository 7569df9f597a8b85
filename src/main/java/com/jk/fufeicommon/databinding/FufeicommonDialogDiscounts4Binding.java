/*
 * Wraps the fufeicommon_dialog_discounts4 layout as typed, non-null view references, so callers
 * read fields instead of calling findViewById. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up every required child id in a fixed order and calls the private
 * constructor only after all twenty-three children are found, so no half-filled instance ever
 * exists. A missing child stops the lookup at the first gap and raises a NullPointerException
 * naming that id's resource. The root must be a RelativeLayout, and getRoot returns it.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.jk.fufeicommon.R;

public final class FufeicommonDialogDiscounts4Binding implements ViewBinding {
  /**
   * The exact view passed to bind, after its cast; it is kept private and reached only through
   * getRoot, which narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three CheckBox fields ali, hw and wx are each looked up separately from their LinearLayout
   * containers aliLayout, hwLayout and wxLayout, so the layout must give both each box and its
   * container an id.
   */
  @NonNull
  public final CheckBox ali;

  @NonNull
  public final LinearLayout aliLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final TextView deschand;

  @NonNull
  public final CheckBox hw;

  @NonNull
  public final LinearLayout hwLayout;

  @NonNull
  public final TextView hwPayText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView liwuImage;

  @NonNull
  public final ConstraintLayout payLayout;

  @NonNull
  public final TextView slogan;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * CountdownView comes from the cn.iwgang.countdownview library; if the layout declares another
   * view class under tv_countdown, the assignment in bind fails with a ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public final CountdownView tvCountdown;

  /**
   * tvOpen and tvPrice are typed as AppCompatTextView, unlike the plain TextView fields, so the
   * layout entries with those ids must be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvOpen;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final TextView tvYj;

  @NonNull
  public final TextView vipType;

  @NonNull
  public final CheckBox wx;

  @NonNull
  public final LinearLayout wxLayout;

  @NonNull
  public final TextView xieyiText;

  @NonNull
  public final ImageView xufeixieyi;

  @NonNull
  public final LinearLayout xufeixieyiLayout;

  /**
   * Private, so bind is the only way to create an instance; it stores the references without
   * checks because bind has already rejected every null.
   */
  private FufeicommonDialogDiscounts4Binding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox ali, @NonNull LinearLayout aliLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout countdownLayout, @NonNull TextView deschand, @NonNull CheckBox hw,
      @NonNull LinearLayout hwLayout, @NonNull TextView hwPayText, @NonNull ImageView ivClose,
      @NonNull ImageView liwuImage, @NonNull ConstraintLayout payLayout, @NonNull TextView slogan,
      @NonNull FrameLayout topLayout, @NonNull CountdownView tvCountdown,
      @NonNull AppCompatTextView tvOpen, @NonNull AppCompatTextView tvPrice, @NonNull TextView tvYj,
      @NonNull TextView vipType, @NonNull CheckBox wx, @NonNull LinearLayout wxLayout,
      @NonNull TextView xieyiText, @NonNull ImageView xufeixieyi,
      @NonNull LinearLayout xufeixieyiLayout) {
    this.rootView = rootView;
    this.ali = ali;
    this.aliLayout = aliLayout;
    this.contentLayout = contentLayout;
    this.countdownLayout = countdownLayout;
    this.deschand = deschand;
    this.hw = hw;
    this.hwLayout = hwLayout;
    this.hwPayText = hwPayText;
    this.ivClose = ivClose;
    this.liwuImage = liwuImage;
    this.payLayout = payLayout;
    this.slogan = slogan;
    this.topLayout = topLayout;
    this.tvCountdown = tvCountdown;
    this.tvOpen = tvOpen;
    this.tvPrice = tvPrice;
    this.tvYj = tvYj;
    this.vipType = vipType;
    this.wx = wx;
    this.wxLayout = wxLayout;
    this.xieyiText = xieyiText;
    this.xufeixieyi = xufeixieyi;
    this.xufeixieyiLayout = xufeixieyiLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to build
   * LayoutParams from, and nothing is attached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static FufeicommonDialogDiscounts4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogDiscounts4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return parent instead of
    // the layout's own root, and bind needs that root; parent is still passed so the root gets
    // LayoutParams that suit it.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_discounts4, parent, false);
    // Attachment happens by hand before bind runs, so parent must be non-null whenever
    // attachToParent is true, and if bind then throws, the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogDiscounts4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labelled block so that after any break it still holds the id
    // whose lookup failed. Only the first missing id is reported: if every view up to deschand
    // exists but hw does not, control breaks at the hw check and the message names hw even if
    // later views are also absent.
    missingId: {
      id = R.id.ali;
      // findChildViewById searches below rootView and returns null when no view carries the id;
      // its generic result is cast to the declared type when it is assigned.
      CheckBox ali = ViewBindings.findChildViewById(rootView, id);
      if (ali == null) {
        break missingId;
      }

      id = R.id.aliLayout;
      LinearLayout aliLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.countdownLayout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.deschand;
      TextView deschand = ViewBindings.findChildViewById(rootView, id);
      if (deschand == null) {
        break missingId;
      }

      id = R.id.hw;
      CheckBox hw = ViewBindings.findChildViewById(rootView, id);
      if (hw == null) {
        break missingId;
      }

      id = R.id.hwLayout;
      LinearLayout hwLayout = ViewBindings.findChildViewById(rootView, id);
      if (hwLayout == null) {
        break missingId;
      }

      id = R.id.hw_pay_text;
      TextView hwPayText = ViewBindings.findChildViewById(rootView, id);
      if (hwPayText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.liwuImage;
      ImageView liwuImage = ViewBindings.findChildViewById(rootView, id);
      if (liwuImage == null) {
        break missingId;
      }

      id = R.id.payLayout;
      ConstraintLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      CountdownView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_open;
      AppCompatTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_yj;
      TextView tvYj = ViewBindings.findChildViewById(rootView, id);
      if (tvYj == null) {
        break missingId;
      }

      id = R.id.vipType;
      TextView vipType = ViewBindings.findChildViewById(rootView, id);
      if (vipType == null) {
        break missingId;
      }

      id = R.id.wx;
      CheckBox wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.wxLayout;
      LinearLayout wxLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxLayout == null) {
        break missingId;
      }

      id = R.id.xieyiText;
      TextView xieyiText = ViewBindings.findChildViewById(rootView, id);
      if (xieyiText == null) {
        break missingId;
      }

      id = R.id.xufeixieyi;
      ImageView xufeixieyi = ViewBindings.findChildViewById(rootView, id);
      if (xufeixieyi == null) {
        break missingId;
      }

      id = R.id.xufeixieyiLayout;
      LinearLayout xufeixieyiLayout = ViewBindings.findChildViewById(rootView, id);
      if (xufeixieyiLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // RelativeLayout, otherwise a ClassCastException is thrown here.
      return new FufeicommonDialogDiscounts4Binding((RelativeLayout) rootView, ali, aliLayout,
          contentLayout, countdownLayout, deschand, hw, hwLayout, hwPayText, ivClose, liwuImage,
          payLayout, slogan, topLayout, tvCountdown, tvOpen, tvPrice, tvYj, vipType, wx, wxLayout,
          xieyiText, xufeixieyi, xufeixieyiLayout);
    }
    // getResourceName turns the saved numeric id into a readable package:id/name string, so the
    // exception points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps bind's @NonNull promise to callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
