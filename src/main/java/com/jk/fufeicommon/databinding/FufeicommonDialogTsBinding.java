/*
 * Holds typed references to the four TextViews of the fufeicommon_dialog_ts layout, under a
 * LinearLayout root: tv_title, message, btn1 and btn2. inflate builds the layout and passes its
 * root to bind. bind resolves the views in that order and returns a binding only if all four
 * exist. Otherwise it throws a NullPointerException naming the first absent id.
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

/** A view binding class for the layout {@code fufeicommon_dialog_ts.xml}. */
public final class FufeicommonDialogTsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  private FufeicommonDialogTsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView message, @NonNull TextView btn1, @NonNull TextView btn2) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.message = message;
    this.btn1 = btn1;
    this.btn2 = btn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogTsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogTsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that it returns the layout root. If attachToParent is true,
    // addView attaches the root and parent must not be null.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_ts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogTsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the throw after this block always names the lookup
    // that returned null.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise ClassCastException is thrown after all four
      // lookups succeed.
      return new FufeicommonDialogTsBinding((LinearLayout) rootView, tvTitle, message, btn1, btn2);
    }
    // Example: if tv_title and message are found but btn1 is not, the message ends in id/btn1, and
    // btn2 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

