/*
 * Binds the views of the fufeicommon_dialog_xy layout: a LinearLayout root that holds a scroll
 * area, a message text and two text buttons. Both inflate overloads end in bind. bind looks up
 * each required child by id and builds the binding only when all four are present. Callers then
 * reach the views through the public fields and getRoot.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jk.fufeicommon.R;

/** A view binding class for the layout {@code fufeicommon_dialog_xy.xml}. */
public final class FufeicommonDialogXyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView noBtn;

  private FufeicommonDialogXyBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollLayout, @NonNull TextView message1, @NonNull TextView okBtn, @NonNull TextView noBtn) {
    this.rootView = rootView;
    this.scrollLayout = scrollLayout;
    this.message1 = message1;
    this.okBtn = okBtn;
    this.noBtn = noBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogXyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogXyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // When attaching is asked for, the addView below does it, and bind receives the same root
    // either way.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_xy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogXyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null leaves this labeled block with id still
    // naming that view. So only the first missing view is reported; for example, a missing ok_btn
    // stops the search before no_btn is tried.
    missingId: {
      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.message1;
      TextView message1 = ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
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

      // The root is cast to LinearLayout, so a root of any other view type fails here with a
      // ClassCastException rather than the missing-view message.
      return new FufeicommonDialogXyBinding((LinearLayout) rootView, scrollLayout, message1, okBtn, noBtn);
    }
    // The numeric id is turned back into its resource name, so the exception text says which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

