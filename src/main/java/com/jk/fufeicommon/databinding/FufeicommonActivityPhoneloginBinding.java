/*
 * Holds typed references to the nine views of the fufeicommon_activity_phonelogin layout, whose
 * root is a LinearLayout. A caller either uses inflate, which builds the layout and passes its
 * root to bind, or calls bind directly on a view tree it already inflated. bind looks up each
 * child by id in a fixed order and constructs the object only when every lookup succeeds.
 * Otherwise it throws a NullPointerException that names the first id it could not find. All fields
 * are final and set once by the private constructor, so a binding always refers to exactly one
 * view tree.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jk.fufeicommon.R;

/** A view binding class for the layout {@code fufeicommon_activity_phonelogin.xml}. */
public final class FufeicommonActivityPhoneloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText yzmEdit;

  @NonNull
  public final TextView yzmBtn;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Declared as a RadioButton inside radioGroup, not a CheckBox, so it follows RadioButton
   * behaviour: a tap can check it but cannot uncheck it.
   */
  @NonNull
  public final RadioButton checkbox;

  @NonNull
  public final TextView checkboxmsg;

  @NonNull
  public final TextView wxLogin;

  private FufeicommonActivityPhoneloginBinding(@NonNull LinearLayout rootView, @NonNull TextView closeBtn, @NonNull EditText phoneEdit, @NonNull EditText yzmEdit, @NonNull TextView yzmBtn, @NonNull TextView loginBtn, @NonNull RadioGroup radioGroup, @NonNull RadioButton checkbox, @NonNull TextView checkboxmsg, @NonNull TextView wxLogin) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.phoneEdit = phoneEdit;
    this.yzmEdit = yzmEdit;
    this.yzmBtn = yzmBtn;
    this.loginBtn = loginBtn;
    this.radioGroup = radioGroup;
    this.checkbox = checkbox;
    this.checkboxmsg = checkboxmsg;
    this.wxLogin = wxLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonActivityPhoneloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonActivityPhoneloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true because inflate with true would return
    // parent instead of the layout root. parent still supplies layout params, and addView below
    // does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fufeicommon_activity_phonelogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonActivityPhoneloginBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared error path below. id always holds the id of the
    // lookup in progress, so the exception reports the view that failed.
    missingId: {
      id = R.id.close_btn;
      // Each assignment casts the found view to the declared type, so a view of another class
      // under this id throws ClassCastException rather than reaching the null check.
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.yzm_edit;
      EditText yzmEdit = ViewBindings.findChildViewById(rootView, id);
      if (yzmEdit == null) {
        break missingId;
      }

      id = R.id.yzm_btn;
      TextView yzmBtn = ViewBindings.findChildViewById(rootView, id);
      if (yzmBtn == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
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

      id = R.id.wx_login;
      TextView wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and any other root type throws here only
      // after all nine lookups have succeeded.
      return new FufeicommonActivityPhoneloginBinding((LinearLayout) rootView, closeBtn, phoneEdit, yzmEdit, yzmBtn, loginBtn, radioGroup, checkbox, checkboxmsg, wxLogin);
    }
    // Example: if close_btn is found but phone_edit is not, id still equals R.id.phone_edit. The
    // message is then "Missing required view with ID: " followed by a resource name ending in
    // id/phone_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

