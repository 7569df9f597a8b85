/*
 * Holds typed references to the thirteen views of the fufeicommon_dialog_discounts2 layout, under
 * a LinearLayout root. They include a CountdownView from the countdownview library, two CheckBoxes
 * and several nested LinearLayouts. inflate builds the layout and passes its root to bind. bind
 * resolves each view by id in declaration order and constructs the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find. Every
 * field is final and non-null once the binding exists, so callers need no null checks on these
 * views.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.iwgang.countdownview.CountdownView;
import com.jk.fufeicommon.R;

/** A view binding class for the layout {@code fufeicommon_dialog_discounts2.xml}. */
public final class FufeicommonDialogDiscounts2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView vipType;

  @NonNull
  public final TextView tvPrice;

  /**
   * Both countdownLayout and tvCountdown are required lookups, so hiding the countdown at runtime
   * means changing visibility rather than removing either view from the layout.
   */
  @NonNull
  public final LinearLayout countdownLayout;

  /**
   * Typed as the library's CountdownView, so the view under tv_countdown must be that class or a
   * subclass of it.
   */
  @NonNull
  public final CountdownView tvCountdown;

  @NonNull
  public final TextView dingyueText;

  @NonNull
  public final LinearLayout payTypeLayout;

  @NonNull
  public final LinearLayout wxLayout;

  @NonNull
  public final CheckBox wx;

  @NonNull
  public final LinearLayout aliLayout;

  @NonNull
  public final CheckBox ali;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView xieyiText;

  private FufeicommonDialogDiscounts2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView vipType, @NonNull TextView tvPrice, @NonNull LinearLayout countdownLayout, @NonNull CountdownView tvCountdown, @NonNull TextView dingyueText, @NonNull LinearLayout payTypeLayout, @NonNull LinearLayout wxLayout, @NonNull CheckBox wx, @NonNull LinearLayout aliLayout, @NonNull CheckBox ali, @NonNull TextView tvOpen, @NonNull TextView xieyiText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vipType = vipType;
    this.tvPrice = tvPrice;
    this.countdownLayout = countdownLayout;
    this.tvCountdown = tvCountdown;
    this.dingyueText = dingyueText;
    this.payTypeLayout = payTypeLayout;
    this.wxLayout = wxLayout;
    this.wx = wx;
    this.aliLayout = aliLayout;
    this.ali = ali;
    this.tvOpen = tvOpen;
    this.xieyiText = xieyiText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogDiscounts2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogDiscounts2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the inflater returns the layout root rather than parent. Attaching
    // is done separately by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_discounts2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogDiscounts2Binding bind(@NonNull View rootView) {
    int id;
    // All thirteen lookups share one error exit. id holds the id of the lookup that is running, so
    // the exception always names the view that failed.
    missingId: {
      id = R.id.iv_close;
      // The assignment casts the result to the declared type, so a view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vip_type;
      TextView vipType = ViewBindings.findChildViewById(rootView, id);
      if (vipType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.countdown_layout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      CountdownView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.dingyue_text;
      TextView dingyueText = ViewBindings.findChildViewById(rootView, id);
      if (dingyueText == null) {
        break missingId;
      }

      id = R.id.pay_type_layout;
      LinearLayout payTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payTypeLayout == null) {
        break missingId;
      }

      id = R.id.wx_layout;
      LinearLayout wxLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxLayout == null) {
        break missingId;
      }

      id = R.id.wx;
      // Declared as a CheckBox, so the layout must use CheckBox, or a subclass of it, under this
      // id.
      CheckBox wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.ali_layout;
      LinearLayout aliLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliLayout == null) {
        break missingId;
      }

      id = R.id.ali;
      CheckBox ali = ViewBindings.findChildViewById(rootView, id);
      if (ali == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.xieyi_text;
      TextView xieyiText = ViewBindings.findChildViewById(rootView, id);
      if (xieyiText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, after all
      // lookups have succeeded.
      return new FufeicommonDialogDiscounts2Binding((LinearLayout) rootView, ivClose, vipType, tvPrice, countdownLayout, tvCountdown, dingyueText, payTypeLayout, wxLayout, wx, aliLayout, ali, tvOpen, xieyiText);
    }
    // Example: if countdown_layout is found but tv_countdown is not, the lookups stop at the fifth
    // id. The message then ends in id/tv_countdown, whether or not later views such as
    // pay_type_layout exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

