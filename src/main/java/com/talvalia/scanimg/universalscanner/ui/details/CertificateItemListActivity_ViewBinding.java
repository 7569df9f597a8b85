/*
 * Binds the seven annotated view fields of CertificateItemListActivity to views found by id,
 * failing with a message naming the field if a view is missing or of another type. The
 * single-argument constructor searches the window's decor view; unbind clears the fields and may
 * run only once.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.common.view.MyToolbar;
import com.braredor.common.view.SwitchContentLayout;
import com.lihang.ShadowLayout;
import com.talvalia.scanimg.universalscanner.R;

public class CertificateItemListActivity_ViewBinding implements Unbinder {
  private CertificateItemListActivity target;

  public CertificateItemListActivity_ViewBinding(CertificateItemListActivity target) {
    // Searches the whole window, so the activity's content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CertificateItemListActivity_ViewBinding(CertificateItemListActivity target, View source) {
    this.target = target;

    target.rvAllDocument = Utils.findRequiredViewAsType(source, R.id.rv_all_document, "field 'rvAllDocument'", RecyclerView.class);
    target.sclAllDocument = Utils.findRequiredViewAsType(source, R.id.scl_all_document, "field 'sclAllDocument'", SwitchContentLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.llAddOtherCertificate = Utils.findRequiredViewAsType(source, R.id.ll_add_other_certificate, "field 'llAddOtherCertificate'", ShadowLayout.class);
    target.tvChangeFilename = Utils.findRequiredViewAsType(source, R.id.tv_change_filename, "field 'tvChangeFilename'", AppCompatTextView.class);
    target.tvFileDelete = Utils.findRequiredViewAsType(source, R.id.tv_file_delete, "field 'tvFileDelete'", AppCompatTextView.class);
    target.llBottomDeleteRoot = Utils.findRequiredViewAsType(source, R.id.ll_bottom_delete_root, "field 'llBottomDeleteRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CertificateItemListActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllDocument = null;
    target.sclAllDocument = null;
    target.toolbar = null;
    target.llAddOtherCertificate = null;
    target.tvChangeFilename = null;
    target.tvFileDelete = null;
    target.llBottomDeleteRoot = null;
  }
}
