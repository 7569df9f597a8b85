/*
 * Gives the base result screen each page's recognised text, read through FileCommonUtils.reader
 * from the page's stored text field.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.model.FileItemTableModel;

/** Text recognition: the text found on the picture. */
public class ExtractingTextActivity extends RecognitionResultActivity {
    @Override
    protected String resultText(FileItemTableModel page) {
        return FileCommonUtils.reader(page.getExtensionFieldBean().getTxtString());
    }
}
