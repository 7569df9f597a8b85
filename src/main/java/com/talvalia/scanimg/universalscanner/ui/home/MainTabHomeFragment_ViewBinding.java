/*
 * Binds the five views of MainTabHomeFragment by id from the given root view into its fields, and
 * clears them again on unbind. Each lookup fails with an exception that names the quoted field
 * when the view is missing or has the wrong type.
 */
package com.talvalia.scanimg.universalscanner.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalia.scanimg.universalscanner.R;

public class MainTabHomeFragment_ViewBinding implements Unbinder {
  private MainTabHomeFragment target;

  public MainTabHomeFragment_ViewBinding(MainTabHomeFragment target, View source) {
    this.target = target;

    target.rvHomeFunction = Utils.findRequiredViewAsType(source, R.id.rv_home_function, "field 'rvHomeFunction'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", AppCompatTextView.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
    target.llPhotoLiteracyContainer = Utils.findRequiredViewAsType(source, R.id.ll_photo_literacy_container, "field 'llPhotoLiteracyContainer'", LinearLayout.class);
    target.llFileScanContainer = Utils.findRequiredViewAsType(source, R.id.ll_file_scan_container, "field 'llFileScanContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainTabHomeFragment target = this.target;
    // Unbind works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binder no longer holds
    // the fragment.
    this.target = null;

    target.rvHomeFunction = null;
    target.tvMore = null;
    target.ivVipIcon = null;
    target.llPhotoLiteracyContainer = null;
    target.llFileScanContainer = null;
  }
}
