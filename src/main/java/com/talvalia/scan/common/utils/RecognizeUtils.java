/*
 * Uploads the first page's filter-0 image together with the document's type and child type. On
 * MyExecutor it then parses the reply, writes the reply's parts to files beside the page and saves
 * both table rows. Every outcome reaches OnRecognizeListener through the main looper, except an
 * upload failure, which calls onFail on the upload library's callback thread. keep chooses what to
 * write by the document's file type and stores file paths rather than text in the page's
 * ExtensionFieldBean, except for the repaired photo.
 */
package com.talvalia.scan.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.ExtensionFieldBean;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.jk.camera.MyExecutor;
import com.qxq.upload.OnUpLoadListener;
import com.qxq.utils.QxqHttpUtil;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a stored document's first page to the backend's recognition for its type, and keeps the
 * answer with the page as the result screens read it: text in a .txt (txtString), a translation's
 * original and translation (originalStr, targetStr), a form's rows as JSON (originalStr) and as
 * an .xls (targetStr), counted objects as JSON (originalStr, and targetStr for the user's edits),
 * a repaired photo as the page's filter 1, and an image recognition's JSON (txtString).
 */
public class RecognizeUtils {
    public interface OnRecognizeListener {
        void onSuccess(GeneralTableModel model);

        void onFail(String error);
    }

    public static void recognize(GeneralTableModel model, OnRecognizeListener listener) {
        // The model must hold at least one page; an empty list throws before any upload starts.
        FileItemTableModel page = model.getFileItemTableModelList().get(0);
        Map<String, String> files = new HashMap<>();
        // The filter-0 file is the plain copy of the picture that SaveFileUtils makes, so
        // recognition sees the picture with no filter applied.
        files.put("image", FileCommonUtils.getAbsolutePath(page) + FileCommonUtils.getFileName(0));
        Map<String, String> fields = new HashMap<>();
        fields.put("type", String.valueOf(model.getFileType()));
        fields.put("child_type", String.valueOf(model.getFileChildType()));
        QxqHttpUtil.getInstance().uploadBuilder()
                .setUpLoadFiles(files)
                .setUpLoadUrl("https://api.example/api/recognize")
                .setUpLoadIsImage(true)
                .setUpLoadListener(new OnUpLoadListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Parsing and file writing run on MyExecutor rather than on the upload
                        // callback, and results come back through post.
                        MyExecutor.INSTANCE.execute(() -> {
                            try {
                                JSONObject json = new JSONObject(result);
                                // Any code other than 200 is a failure carrying the reply's msg,
                                // including a missing code, for which optInt gives 0.
                                if (json.optInt("code") != 200) {
                                    post(() -> listener.onFail(json.optString("msg")));
                                    return;
                                }
                                // keep finishes writing before onSuccess is posted, so the
                                // listener finds the new paths on the model's page. A field
                                // missing for the type throws and becomes the generic failure
                                // below.
                                keep(model, page, json.getJSONObject("data"));
                                post(() -> listener.onSuccess(model));
                            } catch (Exception e) {
                                post(() -> listener.onFail("识别结果异常"));
                            }
                        });
                    }

                    @Override
                    public void onLoading(long total, long progress) {
                    }

                    @Override
                    public void onFailure(String error) {
                        listener.onFail(error);
                    }
                })
                .startUploadFiles(fields);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void keep(GeneralTableModel model, FileItemTableModel page, JSONObject data) throws Exception {
        ExtensionFieldBean ext = page.getExtensionFieldBean();
        // Side files take the page's folder name as a prefix under the root folder; e.g. folder
        // 1700 gives <root>/1700_text.txt.
        String base = FileCommonUtils.getRootFilePath() + File.separator + page.getFolderName();
        // Types 4, 6, 8, 9 and 11 each have their own reply shape; any other type reads a plain
        // "text" field.
        switch (model.getFileType()) {
            case 4: {
                JSONArray rows = data.getJSONArray("rows");
                ext.setOriginalStr(write(base + "_form.json", rows.toString()));
                ext.setTargetStr(writeXls(FileCommonUtils.getRootFilePath() + File.separator + model.getFileName() + ".xls", rows));
                break;
            }
            case 6:
                ext.setOriginalStr(write(base + "_original.txt", data.getString("original")));
                ext.setTargetStr(write(base + "_translation.txt", data.getString("translation")));
                break;
            case 8: {
                // The repaired picture arrives as Base64 and overwrites the page's filter-1 file,
                // which filter position 1 then shows.
                byte[] image = Base64.decode(data.getString("image"), Base64.DEFAULT);
                try (OutputStream out = new FileOutputStream(FileCommonUtils.getAbsolutePath(page) + FileCommonUtils.getFileName(1))) {
                    out.write(image);
                }
                ext.setFilterSelectedPos(1);
                break;
            }
            case 9: {
                String items = data.getJSONArray("items").toString();
                ext.setOriginalStr(write(base + "_count_old.json", items));
                // Both files start identical, so the recognised list survives edits made to the
                // second.
                ext.setTargetStr(write(base + "_count_new.json", items));
                break;
            }
            case 11:
                // Uses get rather than getString, so an object or array result is kept as its JSON
                // text.
                ext.setTxtString(write(base + "_classify.txt", data.get("result").toString()));
                break;
            default:
                ext.setTxtString(write(base + "_text.txt", data.getString("text")));
        }
        // The page row is saved before the document row, and both saves happen before the listener
        // is told.
        FileOperationController.getInstance().updateFileModelTable(page);
        FileOperationController.getInstance().updateGeneralTable(model);
    }

    private static String write(String path, String text) throws IOException {
        // Returns the path so that callers store where the text went rather than the text itself.
        FileCommonUtils.writer(path, text);
        return path;
    }

    private static String writeXls(String path, JSONArray rows) throws Exception {
        // Each JSON row becomes a sheet row and each entry a cell; e.g. [["a","b"],["c"]] gives A1
        // a, B1 b and A2 c. A row that is not an array throws.
        try (HSSFWorkbook workbook = new HSSFWorkbook(); OutputStream out = new FileOutputStream(path)) {
            Sheet sheet = workbook.createSheet("表格");
            for (int r = 0; r < rows.length(); r++) {
                Row row = sheet.createRow(r);
                JSONArray cells = rows.getJSONArray(r);
                for (int c = 0; c < cells.length(); c++) {
                    row.createCell(c).setCellValue(cells.getString(c));
                }
            }
            workbook.write(out);
        }
        return path;
    }
}
