/*
 * The constructor runs the whole save on MyExecutor, so creating the object starts the work and
 * nothing else needs to be called. insert prepares every page's files before it names the document
 * and picks its cover, and then adds the row; an update writes the document row and each page row.
 * The listener is called after the store calls return, including when a page's copy failed.
 */
package com.talvalia.scan.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.FileTypeManager;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.jk.camera.MyExecutor;
import com.talvalia.scan.common.interfaces.OnSaveFileResultListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stores a document in the background. A new one ([isNewFile]) gets its pages' folders (the
 * picture as filter 0, and as the page's chosen filter), a name (its kind and the time) and a
 * cover, and is added to the store; an existing one is written back, pages included. The
 * listener hears on the main thread.
 */
public class SaveFileUtils {
    public SaveFileUtils(Context context, GeneralTableModel model, boolean isNewFile, OnSaveFileResultListener listener) {
        MyExecutor.INSTANCE.execute(() -> {
            if (isNewFile) {
                insert(model);
            } else {
                FileOperationController.getInstance().updateGeneralTable(model);
                for (FileItemTableModel item : model.getFileItemTableModelList()) {
                    FileOperationController.getInstance().updateFileModelTable(item);
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(model));
        });
    }

    private static void insert(GeneralTableModel model) {
        long now = System.currentTimeMillis();
        // i offsets the timestamp so that pages in one batch get distinct folders, e.g. now, now+1
        // and now+2. Pages that already have a folder keep it but still advance i.
        int i = 0;
        for (FileItemTableModel item : model.getFileItemTableModelList()) {
            if (TextUtils.isEmpty(item.getFolderName())) {
                item.setFolderName(String.valueOf(now + i));
            }
            i++;
            String folder = FileCommonUtils.getAbsolutePath(item);
            int filter = item.getExtensionFieldBean().getFilterSelectedPos();
            try {
                FileCommonUtils.copyFile(item.getOriginalPath(), folder + FileCommonUtils.getFileName(0));
                // Position 0 already has its copy, so a second copy is made only when another
                // filter is chosen, which gives that filter's file a starting picture.
                if (filter != 0) {
                    FileCommonUtils.copyFile(item.getOriginalPath(), folder + FileCommonUtils.getFileName(filter));
                }
            } catch (IOException e) {
                // When a copy fails, only the folder is created and no copy is retried, so the
                // page stays without its picture.
                new File(folder).mkdirs();
            }
        }
        if (TextUtils.isEmpty(model.getFileName())) {
            // The child type, when set, decides the name; e.g. child type 0 with type 6 takes the
            // name for 6, followed by the save time as yyyyMMddHHmmss.
            int kind = model.getFileChildType() != 0 ? model.getFileChildType() : model.getFileType();
            model.setFileName(FileTypeManager.getFileNameType(kind) + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now)));
        }
        if (!model.getFileItemTableModelList().isEmpty()) {
            FileItemTableModel first = model.getFileItemTableModelList().get(0);
            // The cover is the first page's file for its chosen filter, and a document with no
            // pages gets no cover.
            model.setCoverPic(FileCommonUtils.getAbsolutePath(first) + FileCommonUtils.getFileName(first.getExtensionFieldBean().getFilterSelectedPos()));
        }
        model.setCreateTime(now);
        FileOperationController.getInstance().insertGeneralTable(model);
    }
}
