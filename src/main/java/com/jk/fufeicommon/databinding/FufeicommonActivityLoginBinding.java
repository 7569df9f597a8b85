/*
 * Ties the login layout to typed fields. inflate() builds the layout, attaches it if asked, and
 * passes it to bind(). bind() looks up each required child by id in a fixed order and, at the
 * first one missing, throws with that id's resource name. Otherwise it returns an instance whose
 * fields are all set.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/** A view binding class for the layout {@code fufeicommon_activity_login.xml}. */
public final class FufeicommonActivityLoginBinding implements ViewBinding {
  /**
   * Top of the inflated tree, handed out by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconApp;

  @NonNull
  public final TextView wxLoginBtn;

  @NonNull
  public final TextView phoneLoginBtn;

  @NonNull
  public final TextView userBtn;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Typed as RadioButton, so the view with id checkbox in this layout must be one, or the
   * assignment in bind() fails its cast.
   */
  @NonNull
  public final RadioButton checkbox;

  @NonNull
  public final TextView checkboxmsg;

  /**
   * Private, so instances come only from bind(), after every view has been found.
   */
  private FufeicommonActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconApp, @NonNull TextView wxLoginBtn, @NonNull TextView phoneLoginBtn, @NonNull TextView userBtn, @NonNull RadioGroup radioGroup, @NonNull RadioButton checkbox, @NonNull TextView checkboxmsg) {
    this.rootView = rootView;
    this.iconApp = iconApp;
    this.wxLoginBtn = wxLoginBtn;
    this.phoneLoginBtn = phoneLoginBtn;
    this.userBtn = userBtn;
    this.radioGroup = radioGroup;
    this.checkbox = checkbox;
    this.checkboxmsg = checkboxmsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root itself only when asked, so bind() gets
    // the layout's own root either way. Passing true with a null parent throws.
    View root = inflater.inflate(R.layout.fufeicommon_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; the return inside
    // is reached only when all seven views are found.
    missingId: {
      id = R.id.icon_app;
      ImageView iconApp = ViewBindings.findChildViewById(rootView, id);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.wx_login_btn;
      TextView wxLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginBtn == null) {
        break missingId;
      }

      id = R.id.phone_login_btn;
      TextView phoneLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginBtn == null) {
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FufeicommonActivityLoginBinding((LinearLayout) rootView, iconApp, wxLoginBtn, phoneLoginBtn, userBtn, radioGroup, checkbox, checkboxmsg);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

