/*
 * Holds typed references to the ten views of the fufeicommon_dialog_login layout. Unlike the other
 * bindings in this package, its root is a FrameLayout. inflate builds the layout and passes its
 * root to bind, which resolves each view by id in a fixed order. The constructor runs only when
 * every lookup succeeds, and the first absent id ends bind with a NullPointerException naming it.
 * getRoot returns the FrameLayout type, so callers can use FrameLayout methods on the root without
 * a cast.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jk.fufeicommon.R;

/** A view binding class for the layout {@code fufeicommon_dialog_login.xml}. */
public final class FufeicommonDialogLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bg;

  /**
   * Keeps the underscore of its id in the field name, so code must refer to it as layout_3.
   */
  @NonNull
  public final LinearLayout layout_3;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView wxLoginBtn;

  @NonNull
  public final TextView userBtn;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Declared as a RadioButton inside radioGroup, so once checked it cannot be unchecked by a tap.
   */
  @NonNull
  public final RadioButton checkbox;

  @NonNull
  public final TextView checkboxmsg;

  private FufeicommonDialogLoginBinding(@NonNull FrameLayout rootView, @NonNull View bg, @NonNull LinearLayout layout_3, @NonNull TextView closeBtn, @NonNull ImageView icon, @NonNull TextView appName, @NonNull TextView wxLoginBtn, @NonNull TextView userBtn, @NonNull RadioGroup radioGroup, @NonNull RadioButton checkbox, @NonNull TextView checkboxmsg) {
    this.rootView = rootView;
    this.bg = bg;
    this.layout_3 = layout_3;
    this.closeBtn = closeBtn;
    this.icon = icon;
    this.appName = appName;
    this.wxLoginBtn = wxLoginBtn;
    this.userBtn = userBtn;
    this.radioGroup = radioGroup;
    this.checkbox = checkbox;
    this.checkboxmsg = checkboxmsg;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so that it returns this layout's FrameLayout root, which
    // bind needs. When attachToParent is true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps to the single error path, and id identifies the lookup that failed.
    missingId: {
      id = R.id.bg;
      // The target type is View, so this lookup only checks that the id is present and cannot fail
      // on the view's class.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.layout_3;
      LinearLayout layout_3 = ViewBindings.findChildViewById(rootView, id);
      if (layout_3 == null) {
        break missingId;
      }

      // R.id.close_btn is shared with other layouts, and the lookup is confined to this rootView.
      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.wx_login_btn;
      TextView wxLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginBtn == null) {
        break missingId;
      }

      id = R.id.user_btn;
      TextView userBtn = ViewBindings.findChildViewById(rootView, id);
      if (userBtn == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.checkbox;
      RadioButton checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxmsg;
      TextView checkboxmsg = ViewBindings.findChildViewById(rootView, id);
      if (checkboxmsg == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. A LinearLayout root, as the other layouts
      // use, would throw ClassCastException here.
      return new FufeicommonDialogLoginBinding((FrameLayout) rootView, bg, layout_3, closeBtn, icon, appName, wxLoginBtn, userBtn, radioGroup, checkbox, checkboxmsg);
    }
    // Example: if the lookups reach user_btn and it is absent, the message ends in id/user_btn,
    // and radio_group, checkbox and checkboxmsg are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

