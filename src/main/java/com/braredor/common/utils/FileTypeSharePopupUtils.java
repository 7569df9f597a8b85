/*
 * For every page of the model, collects the path of its image for the selected filter, the text of
 * any .txt result, and the first existing result file across all pages. It then offers a list
 * dialog whose names and actions are built side by side, so the tapped index runs the matching
 * export.
 */
package com.braredor.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.braredor.common.bean.BaseConstant;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.model.ExtensionFieldBean;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.jk.fufeicommon.dialog.FufeiCommonShareDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The share popup of a document: export as PDF, Word or images, and a recognition result's own
 * file (the form's .xls, a text result) where the document has one.
 */
public class FileTypeSharePopupUtils {
    private static final FileTypeSharePopupUtils INSTANCE = new FileTypeSharePopupUtils();

    public static FileTypeSharePopupUtils getInstance() {
        return INSTANCE;
    }

    public void exportFile(Context context, GeneralTableModel model) {
        List<String> images = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        String resultFile = null;
        for (FileItemTableModel item : model.getFileItemTableModelList()) {
            // The image file name depends on the filter chosen for that page.
            images.add(FileCommonUtils.getAbsolutePath(item) + FileCommonUtils.getFileName(item.getExtensionFieldBean().getFilterSelectedPos()));
            ExtensionFieldBean ext = item.getExtensionFieldBean();
            // targetStr is checked before txtString, so on a page where both exist, targetStr is
            // the one taken as resultFile.
            for (String path : new String[]{ext.getTargetStr(), ext.getTxtString()}) {
                if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                    // Every existing .txt file is read into texts, even after resultFile is set;
                    // only the Word export uses texts.
                    if (path.endsWith(".txt")) {
                        texts.add(FileCommonUtils.reader(path));
                    }
                    // Only the first existing file, from the first page that has one, becomes the
                    // single extra export.
                    if (resultFile == null) {
                        resultFile = path;
                    }
                }
            }
        }
        List<String> names = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        names.add("PDF");
        actions.add(() -> ShareFileUtils.getInstance().setShareType(context, BaseConstant.SHARE_IMG, BaseConstant.SHARE_PDF_FILE,
                images, texts, model.getFileName(), model.getFileType()));
        names.add("Word");
        actions.add(() -> ShareFileUtils.getInstance().setShareType(context, BaseConstant.SHARE_IMG, BaseConstant.SHARE_WORD_FILE,
                images, texts, model.getFileName(), model.getFileType()));
        names.add("图片");
        actions.add(() -> new FufeiCommonShareDialog(context).setImagePaths(images, false));
        if (resultFile != null) {
            String file = resultFile;
            // A .xls file gives the label Excel; any other extension, .txt included, gives 文本.
            names.add(file.endsWith(".xls") ? "Excel" : "文本");
            actions.add(() -> new FufeiCommonShareDialog(context).setFilePath(file));
        }
        new AlertDialog.Builder(context)
                .setTitle("导出")
                .setItems(names.toArray(new String[0]), (dialog, which) -> actions.get(which).run())
                .show();
    }

    /**
     * Callback that carries a zip path.
     */
    public interface OnDealImageListener {
        void onFinish(String zipPath);
    }
}
