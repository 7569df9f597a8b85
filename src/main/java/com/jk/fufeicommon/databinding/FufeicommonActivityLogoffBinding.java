/*
 * Ties the logoff layout to typed fields for its title, checkbox, checkbox text and button. bind()
 * finds the four children by id in order and, at the first one missing, throws with its resource
 * name. inflate() always ends in bind(), attaching the root first only when asked.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jk.fufeicommon.R;

/** A view binding class for the layout {@code fufeicommon_activity_logoff.xml}. */
public final class FufeicommonActivityLogoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apptitle;

  /**
   * A real CheckBox here, while the login layout's view of the same id name is a RadioButton; each
   * binding casts to its own layout's type.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView checkboxmsg;

  @NonNull
  public final TextView btn;

  /**
   * Private, so instances come only from bind(), after all four views are found.
   */
  private FufeicommonActivityLogoffBinding(@NonNull LinearLayout rootView, @NonNull TextView apptitle, @NonNull CheckBox checkbox, @NonNull TextView checkboxmsg, @NonNull TextView btn) {
    this.rootView = rootView;
    this.apptitle = apptitle;
    this.checkbox = checkbox;
    this.checkboxmsg = checkboxmsg;
    this.btn = btn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonActivityLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root only on request; passing true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fufeicommon_activity_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonActivityLogoffBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the message can name the missing view.
    int id;
    // A failed lookup breaks out of this labelled block to the throw, skipping the return.
    missingId: {
      id = R.id.apptitle;
      TextView apptitle = ViewBindings.findChildViewById(rootView, id);
      if (apptitle == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxmsg;
      TextView checkboxmsg = ViewBindings.findChildViewById(rootView, id);
      if (checkboxmsg == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new FufeicommonActivityLogoffBinding((LinearLayout) rootView, apptitle, checkbox, checkboxmsg, btn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

