/*
 * Wraps the activity_sort_image layout, exposing its LinearLayout root and the single rv_sort
 * RecyclerView. inflate builds the tree and delegates to bind, which either finds rv_sort below
 * the root or throws a NullPointerException naming it.
 */
package com.talvalia.scanimg.universalscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvalia.scanimg.universalscanner.R;

public final class ActivitySortImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSort;

  private ActivitySortImageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSort) {
    this.rootView = rootView;
    this.rvSort = rvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root. addView then
    // attaches it only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sort_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortImageBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, rv_sort is the only id that can be reported, through getResourceName,
    // as package:id/rv_sort.
    missingId: {
      id = R.id.rv_sort;
      RecyclerView rvSort = ViewBindings.findChildViewById(rootView, id);
      if (rvSort == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a top element that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivitySortImageBinding((LinearLayout) rootView, rvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
