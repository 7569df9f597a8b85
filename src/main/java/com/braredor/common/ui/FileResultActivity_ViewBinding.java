/*
 * Assigns FileResultActivity's view fields by looking up each id under a root view and casting it
 * to the field's type, and sets them all back to null on unbind. The root is either a given view
 * or the activity window's decor view. unbind can succeed only once for each binding.
 */
package com.braredor.common.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.common.R;
import com.braredor.common.view.CustomTextView;
import com.braredor.common.view.DrawableTextView;
import com.braredor.common.view.MyToolbar;
import com.kproduce.roundcorners.RoundImageView;

public class FileResultActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as cleared.
     */
    private FileResultActivity target;

    public FileResultActivity_ViewBinding(FileResultActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public FileResultActivity_ViewBinding(FileResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted field
        // name appears in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundImageView.class);
        target.tvPages = Utils.findRequiredViewAsType(source, R.id.tv_pages, "field 'tvPages'", CustomTextView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", AppCompatTextView.class);
        target.tvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tvFileType'", CustomTextView.class);
        target.tvRename = Utils.findRequiredViewAsType(source, R.id.tv_rename, "field 'tvRename'", DrawableTextView.class);
        target.tvPhotoAgain = Utils.findRequiredViewAsType(source, R.id.tv_photo_again, "field 'tvPhotoAgain'", DrawableTextView.class);
        target.tvExportPdf = Utils.findRequiredViewAsType(source, R.id.tv_export_pdf, "field 'tvExportPdf'", AppCompatTextView.class);
        target.tvExportImage = Utils.findRequiredViewAsType(source, R.id.tv_export_image, "field 'tvExportImage'", AppCompatTextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", CustomTextView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", CustomTextView.class);
        target.tvSavePhoto = Utils.findRequiredViewAsType(source, R.id.tv_save_image, "field 'tvSavePhoto'", AppCompatTextView.class);
        target.tvExportWord = Utils.findRequiredViewAsType(source, R.id.tv_export_word, "field 'tvExportWord'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        FileResultActivity target = this.target;
        // A second unbind fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so any later unbind takes the exception above.
        this.target = null;

        // The cleared fields make setViewData's ivCover null check return early.
        target.toolbar = null;
        target.ivCover = null;
        target.tvPages = null;
        target.tvFileName = null;
        target.tvFileType = null;
        target.tvRename = null;
        target.tvPhotoAgain = null;
        target.tvExportPdf = null;
        target.tvExportImage = null;
        target.tvBack = null;
        target.tvFinish = null;
        target.tvSavePhoto = null;
        target.tvExportWord = null;
    }
}
