package com.talvalia.scanimg.universalscanner.ui.details;

import android.os.Bundle;

import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.weight.model.FileItemTableModel;

/** A scanned document or an image PDF: its pages, the anti-theft watermark, and export (the export screen). */
public class EditImageActivity extends RecognitionResultActivity {
    @Override
    protected String resultText(FileItemTableModel page) {
        return "";
    }

    @Override
    public void initData() {
        super.initData();
        addAction("防盗水印", v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", generalTableModel);
            bundle.putBoolean("is_reuslt", false);
            StartActivityUtil.startActivity(this, TheftActivity.class, bundle);
        });
        addAction("导出", v -> openExport());
    }
}
