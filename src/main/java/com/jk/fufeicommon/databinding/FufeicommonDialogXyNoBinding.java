/*
 * Binds the views of the fufeicommon_dialog_xy_no layout: a LinearLayout root with a message text,
 * two text buttons named yhxy and yszc, and ok and no buttons. Both inflate overloads pass through
 * bind. bind requires all five children by id and throws if any one is absent, so a binding never
 * holds a null view.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jk.fufeicommon.R;

/** A view binding class for the layout {@code fufeicommon_dialog_xy_no.xml}. */
public final class FufeicommonDialogXyNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView yhxyBtn;

  @NonNull
  public final TextView yszcBtn;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView noBtn;

  private FufeicommonDialogXyNoBinding(@NonNull LinearLayout rootView, @NonNull TextView message1, @NonNull TextView yhxyBtn, @NonNull TextView yszcBtn, @NonNull TextView okBtn, @NonNull TextView noBtn) {
    this.rootView = rootView;
    this.message1 = message1;
    this.yhxyBtn = yhxyBtn;
    this.yszcBtn = yszcBtn;
    this.okBtn = okBtn;
    this.noBtn = noBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogXyNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogXyNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only provides layout parameters. The
    // optional addView below does the attaching before bind runs on the same root.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_xy_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogXyNoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at the view being sought. For example, if
    // yszc_btn is missing, message1 and yhxyBtn have already been found, ok_btn and no_btn are
    // never looked up, and the exception names yszc_btn.
    missingId: {
      id = R.id.message1;
      TextView message1 = ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.yhxy_btn;
      TextView yhxyBtn = ViewBindings.findChildViewById(rootView, id);
      if (yhxyBtn == null) {
        break missingId;
      }

      id = R.id.yszc_btn;
      TextView yszcBtn = ViewBindings.findChildViewById(rootView, id);
      if (yszcBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.no_btn;
      TextView noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. A root of another type throws a ClassCastException
      // here instead of the missing-view message.
      return new FufeicommonDialogXyNoBinding((LinearLayout) rootView, message1, yhxyBtn, yszcBtn, okBtn, noBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

