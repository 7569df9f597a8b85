/*
 * Turns a page's stored table into text and adds an action that opens the share dialog for its
 * table file. resultText reads the original field as a JSON array of rows, each row an array of
 * cells, and joins cells with tabs and rows with newlines.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.model.FileItemTableModel;
import com.jk.fufeicommon.dialog.FufeiCommonShareDialog;

import org.json.JSONArray;
import org.json.JSONException;

/** Form recognition: the table found on the picture, a row a line; its .xls file can be opened in another app. */
public class FormRecognitionActivity extends RecognitionResultActivity {
    @Override
    protected String resultText(FileItemTableModel page) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray rows = new JSONArray(FileCommonUtils.reader(page.getExtensionFieldBean().getOriginalStr()));
            for (int r = 0; r < rows.length(); r++) {
                JSONArray cells = rows.getJSONArray(r);
                for (int c = 0; c < cells.length(); c++) {
                    // Example: [["a","b"],["c"]] builds "a\tb\nc\n", which the final trim returns
                    // as "a\tb\nc".
                    text.append(c == 0 ? "" : "\t").append(cells.getString(c));
                }
                text.append('\n');
            }
        } catch (JSONException e) {
            // Malformed JSON, or a row that is not an array, gives empty text rather than partial
            // rows.
            return "";
        }
        return text.toString().trim();
    }

    @Override
    public void initData() {
        super.initData();
        // The file path comes from the first page's target field.
        addAction("打开表格", v -> new FufeiCommonShareDialog(this)
                .setFilePath(generalTableModel.getFileItemTableModelList().get(0).getExtensionFieldBean().getTargetStr()));
    }
}
