/*
 * Binds the fifteen views of MainTabWordFragment by id from its root view into its fields: the
 * document list and its switch layout, the search field, the select-all and cancel header, the
 * certificate count, and the migration progress bar and counters. unbind then clears them. The
 * constructor must run before the fragment touches any of these fields. Binding and clearing
 * follow the same one-time pattern as the home fragment's binder.
 */
package com.talvalia.scanimg.universalscanner.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.common.view.SwitchContentLayout;
import com.qxq.views.ClearEditText;
import com.talvalia.scanimg.universalscanner.R;

public class MainTabWordFragment_ViewBinding implements Unbinder {
  private MainTabWordFragment target;

  public MainTabWordFragment_ViewBinding(MainTabWordFragment target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another type fails with an exception
    // that names the quoted field, so layout changes must keep these ids and types.
    target.tvAllDocument = Utils.findRequiredViewAsType(source, R.id.tv_all_document, "field 'tvAllDocument'", AppCompatTextView.class);
    target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
    target.rvAllDocument = Utils.findRequiredViewAsType(source, R.id.rv_all_document, "field 'rvAllDocument'", RecyclerView.class);
    target.sclAllDocument = Utils.findRequiredViewAsType(source, R.id.scl_all_document, "field 'sclAllDocument'", SwitchContentLayout.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", AppCompatTextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    target.llDeleteHead = Utils.findRequiredViewAsType(source, R.id.ll_delete_head, "field 'llDeleteHead'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvCertificateCount = Utils.findRequiredViewAsType(source, R.id.tv_certificate_count, "field 'tvCertificateCount'", AppCompatTextView.class);
    target.llCertificateRoot = Utils.findRequiredViewAsType(source, R.id.ll_certificate_root, "field 'llCertificateRoot'", LinearLayout.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", AppCompatTextView.class);
    target.llMigrateRoot = Utils.findRequiredViewAsType(source, R.id.ll_migrate_root, "field 'llMigrateRoot'", LinearLayout.class);
    target.tvCurrentSchedule = Utils.findRequiredViewAsType(source, R.id.tv_current_schedule, "field 'tvCurrentSchedule'", AppCompatTextView.class);
    target.tvTotalSchedule = Utils.findRequiredViewAsType(source, R.id.tv_total_schedule, "field 'tvTotalSchedule'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MainTabWordFragment target = this.target;
    // A second unbind throws, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view without keeping the old views
    // alive; code using them after unbind sees null.
    target.tvAllDocument = null;
    target.ivCheckAll = null;
    target.rvAllDocument = null;
    target.sclAllDocument = null;
    target.tvSelectAll = null;
    target.tvCancel = null;
    target.llDeleteHead = null;
    target.etSearch = null;
    target.tvCertificateCount = null;
    target.llCertificateRoot = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.llMigrateRoot = null;
    target.tvCurrentSchedule = null;
    target.tvTotalSchedule = null;
  }
}
