/*
 * Holds typed references to the three views of the fufeicommon_activity_user_login layout, rooted
 * in a LinearLayout. inflate builds the layout and hands its root to bind, and bind can also be
 * called on a tree that is already inflated. bind checks user_edit, password_edit and login_btn in
 * that order and throws a NullPointerException naming the first one it does not find.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jk.fufeicommon.R;

/** A view binding class for the layout {@code fufeicommon_activity_user_login.xml}. */
public final class FufeicommonActivityUserLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText userEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView loginBtn;

  private FufeicommonActivityUserLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText userEdit, @NonNull EditText passwordEdit, @NonNull TextView loginBtn) {
    this.rootView = rootView;
    this.userEdit = userEdit;
    this.passwordEdit = passwordEdit;
    this.loginBtn = loginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root rather than parent.
    // Attachment, when requested, is done by addView, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fufeicommon_activity_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonActivityUserLoginBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and any null result breaks to the error path with that id
    // still set. Example: if user_edit is present and password_edit is absent, the message names
    // password_edit and login_btn is never looked up.
    missingId: {
      id = R.id.user_edit;
      EditText userEdit = ViewBindings.findChildViewById(rootView, id);
      if (userEdit == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FufeicommonActivityUserLoginBinding((LinearLayout) rootView, userEdit, passwordEdit, loginBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

