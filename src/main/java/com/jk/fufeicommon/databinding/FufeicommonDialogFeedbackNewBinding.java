/*
 * Holds typed references to the eight views of the fufeicommon_dialog_feedback_new layout, under a
 * LinearLayout root. These are two EditTexts, an image area made of a FrameLayout and an
 * ImageView, a delete TextView, a CheckBox, and cancel and send TextViews. inflate builds the
 * layout and passes its root to bind. bind resolves each view by id in order and throws a
 * NullPointerException naming the first missing id. Callers get either a complete binding or an
 * exception.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jk.fufeicommon.R;

/** A view binding class for the layout {@code fufeicommon_dialog_feedback_new.xml}. */
public final class FufeicommonDialogFeedbackNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText feedbackTv;

  @NonNull
  public final EditText phoneTv;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView deleteBtn;

  /**
   * This field is a CheckBox, while the login bindings in this package type their checkbox field
   * as a RadioButton, so code that handles both must not assume one type.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView sendBtn;

  private FufeicommonDialogFeedbackNewBinding(@NonNull LinearLayout rootView, @NonNull EditText feedbackTv, @NonNull EditText phoneTv, @NonNull FrameLayout imageLayout, @NonNull ImageView imageView, @NonNull TextView deleteBtn, @NonNull CheckBox checkbox, @NonNull TextView cancelBtn, @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.feedbackTv = feedbackTv;
    this.phoneTv = phoneTv;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.deleteBtn = deleteBtn;
    this.checkbox = checkbox;
    this.cancelBtn = cancelBtn;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogFeedbackNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogFeedbackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout root. When attachToParent is
    // true, addView attaches the root, and a null parent would throw there.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_feedback_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogFeedbackNewBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the shared throw below, which uses the id that was last
    // assigned.
    missingId: {
      id = R.id.feedback_tv;
      // Assignment to EditText casts the found view, so a plain TextView under feedback_tv fails
      // here with ClassCastException.
      EditText feedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      EditText phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FufeicommonDialogFeedbackNewBinding((LinearLayout) rootView, feedbackTv, phoneTv, imageLayout, imageView, deleteBtn, checkbox, cancelBtn, sendBtn);
    }
    // Example: if feedback_tv, phone_tv and image_layout are found but image_view is not, the
    // message ends in id/image_view. delete_btn and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

