/*
 * Holds typed references to the title, refresh and close TextViews, the WebView and the
 * ProgressBar of the fufeicommon_activity_xy_webview layout, under a LinearLayout root. inflate
 * builds the layout and passes the root to bind, which resolves each view by id in a fixed order.
 * If any lookup finds nothing, bind throws a NullPointerException naming that id instead of
 * returning a partial binding.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jk.fufeicommon.R;

/** A view binding class for the layout {@code fufeicommon_activity_xy_webview.xml}. */
public final class FufeicommonActivityXyWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView refreshBtn;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final ProgressBar myProgressBar;

  private FufeicommonActivityXyWebviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView refreshBtn, @NonNull TextView closeBtn, @NonNull WebView mWebView, @NonNull ProgressBar myProgressBar) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.refreshBtn = refreshBtn;
    this.closeBtn = closeBtn;
    this.mWebView = mWebView;
    this.myProgressBar = myProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonActivityXyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonActivityXyWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that it returns the layout root. When attachToParent is true,
    // addView attaches the root and parent must not be null.
    View root = inflater.inflate(R.layout.fufeicommon_activity_xy_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonActivityXyWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id still set to the id being searched, which the error
    // path turns into a name.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      TextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      // R.id.close_btn is the same constant used by other layouts in this package, but the search
      // stays inside this rootView, so the layouts do not interfere.
      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.m_web_view;
      // The layout must declare a WebView, or a subclass of it, under m_web_view, otherwise this
      // assignment throws ClassCastException.
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.my_progress_bar;
      ProgressBar myProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (myProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FufeicommonActivityXyWebviewBinding((LinearLayout) rootView, tvTitle, refreshBtn, closeBtn, mWebView, myProgressBar);
    }
    // Example: if m_web_view is absent, tv_title, refresh_btn and close_btn are found first, and
    // the message ends in id/m_web_view; my_progress_bar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

