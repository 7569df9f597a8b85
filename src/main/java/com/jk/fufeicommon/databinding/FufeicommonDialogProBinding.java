/*
 * Holds typed references to the two TextViews of the fufeicommon_dialog_pro layout, message and
 * cancel_btn, under a LinearLayout root. inflate builds the layout and passes its root to bind.
 * bind looks up message first and then cancel_btn, and throws a NullPointerException naming
 * whichever is missing first.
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

/** A view binding class for the layout {@code fufeicommon_dialog_pro.xml}. */
public final class FufeicommonDialogProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView cancelBtn;

  private FufeicommonDialogProBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull TextView cancelBtn) {
    this.rootView = rootView;
    this.message = message;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogProBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root. Attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogProBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so breaking out lets the throw name the absent view.
    // Example: if message is missing, cancel_btn is never searched and the message ends in
    // id/message.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FufeicommonDialogProBinding((LinearLayout) rootView, message, cancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

