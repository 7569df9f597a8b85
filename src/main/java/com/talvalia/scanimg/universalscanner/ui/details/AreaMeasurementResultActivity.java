/*
 * Supplies the base result screen with each page's text: what FileCommonUtils.reader returns for
 * the page's stored text field.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.model.FileItemTableModel;

/** Area measurement: the measured area. */
public class AreaMeasurementResultActivity extends RecognitionResultActivity {
    @Override
    protected String resultText(FileItemTableModel page) {
        return FileCommonUtils.reader(page.getExtensionFieldBean().getTxtString());
    }
}
