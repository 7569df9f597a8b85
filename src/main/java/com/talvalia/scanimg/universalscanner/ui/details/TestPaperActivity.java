package com.talvalia.scanimg.universalscanner.ui.details;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.model.FileItemTableModel;

/** Test paper: the paper restored from the picture, as text. */
public class TestPaperActivity extends RecognitionResultActivity {
    @Override
    protected String resultText(FileItemTableModel page) {
        return FileCommonUtils.reader(page.getExtensionFieldBean().getTxtString());
    }
}
