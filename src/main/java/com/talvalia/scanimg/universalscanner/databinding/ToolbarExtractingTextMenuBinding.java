/*
 * Binds a LinearLayout-rooted layout to its one required TextView, tvLookImage. There is no
 * inflate method, so callers pass an already inflated root to bind.
 */
package com.talvalia.scanimg.universalscanner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvalia.scanimg.universalscanner.R;

/** A view binding class for the layout {@code toolbar_extracting_text_menu.xml}. */
public final class ToolbarExtractingTextMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLookImage;

  private ToolbarExtractingTextMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLookImage) {
    this.rootView = rootView;
    this.tvLookImage = tvLookImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarExtractingTextMenuBinding bind(@NonNull View rootView) {
    int id = R.id.tv_look_image;
    TextView tvLookImage = ViewBindings.findChildViewById(rootView, id);
    // A missing child stops binding with a NullPointerException that carries the resource name, so
    // no binding exists with a null field.
    if (tvLookImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a LinearLayout for this cast to succeed.
    return new ToolbarExtractingTextMenuBinding((LinearLayout) rootView, tvLookImage);
  }
}
