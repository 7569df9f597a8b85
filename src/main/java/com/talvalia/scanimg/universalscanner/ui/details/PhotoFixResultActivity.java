/*
 * Shows an old-photo repair result with no text, so the base screen hides the text and copy
 * action, and adds one action that switches the first page's picture between filter 0 and filter
 * 1.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.model.FileItemTableModel;
import com.bumptech.glide.Glide;
import com.talvalia.scanimg.universalscanner.R;

/** Old photo repair: the repaired photo (the page's filter 1), and the original (filter 0) to compare. */
public class PhotoFixResultActivity extends RecognitionResultActivity {
    private boolean showOriginal;

    @Override
    protected String resultText(FileItemTableModel page) {
        // An empty result makes RecognitionResultActivity.initData hide both tv_result and
        // tv_copy.
        return "";
    }

    @Override
    public void initData() {
        // super.initData must run first, because it fills ll_pages with the page pictures that the
        // action later reads as child 0.
        super.initData();
        addAction("对比原图", v -> {
            ImageView photo = (ImageView) ((LinearLayout) findViewById(R.id.ll_pages)).getChildAt(0);
            FileItemTableModel page = generalTableModel.getFileItemTableModelList().get(0);
            // The flag flips before the load, so the first tap loads filter 0 and the next loads
            // filter 1.
            showOriginal = !showOriginal;
            Glide.with(this).load(FileCommonUtils.getAbsolutePath(page) + FileCommonUtils.getFileName(showOriginal ? 0 : 1)).into(photo);
        });
    }
}
