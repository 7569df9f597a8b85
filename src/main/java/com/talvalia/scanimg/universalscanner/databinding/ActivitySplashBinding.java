/*
 * Wraps the activity_splash layout: a LinearLayout root plus the tv_app_name view, typed as
 * CustomAppNameTextView. Both inflate overloads end in bind, which resolves that one id or throws
 * a NullPointerException naming it.
 */
package com.talvalia.scanimg.universalscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvalia.scan.common.view.CustomAppNameTextView;
import com.talvalia.scanimg.universalscanner.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAppNameTextView tvAppName;

  /**
   * Private, so instances come only from bind, after tvAppName has been found.
   */
  private ActivitySplashBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAppNameTextView tvAppName) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's root rather than parent. Attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // The found view is assigned to a CustomAppNameTextView without a type check. If tv_app_name
    // is another class in the layout, the assignment throws ClassCastException instead of the
    // missing-view error.
    missingId: {
      id = R.id.tv_app_name;
      CustomAppNameTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // A top element that is not a LinearLayout fails this cast even when tv_app_name was found.
      return new ActivitySplashBinding((LinearLayout) rootView, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
