package com.talvalia.scanimg.universalscanner.ui.details;

import com.braredor.common.weight.model.FileItemTableModel;

/** A certificate: its pictures, and export (the export screen lays them out as printed). */
public class CertificateActivity extends RecognitionResultActivity {
    @Override
    protected String resultText(FileItemTableModel page) {
        return "";
    }

    @Override
    public void initData() {
        super.initData();
        addAction("导出", v -> openExport());
    }
}
