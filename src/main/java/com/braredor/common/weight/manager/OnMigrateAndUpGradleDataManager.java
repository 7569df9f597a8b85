/*
 * Reads every document and its pages from the old database into memory on the calling thread.
 * Then, on MyExecutor, it inserts each document into FileOperationController and posts progress
 * and completion to the main thread. allSize and currentPos are shared between the caller, the
 * worker thread and the getters. A listener set at any point receives the callbacks posted after
 * that.
 */
package com.braredor.common.weight.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.braredor.BaseCommonApplication;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.jk.camera.MyExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves the documents of an older version's database (old_scanner_files.db, the same tables) into
 * the document store after an upgrade, then deletes it. getAllSize() is the number of documents to
 * move: 0 when there is nothing to do, -1 when the move failed.
 */
public class OnMigrateAndUpGradleDataManager {
    /**
     * One eager instance, so every screen sees the same progress fields.
     */
    private static final OnMigrateAndUpGradleDataManager INSTANCE = new OnMigrateAndUpGradleDataManager();
    private static final String OLD_DATABASE = "old_scanner_files.db";
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnMigrateResultListener listener;
    /**
     * Number of documents being moved. It is above 0 while a move runs, 0 when idle or finished,
     * and −1 after a failed read.
     */
    private int allSize;
    /**
     * 1-based position of the next document to insert; it ends at allSize + 1.
     */
    private int currentPos;

    public static OnMigrateAndUpGradleDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Context context) {
        // A null context falls back to the application instance. The application context is used
        // either way, so the worker never holds a screen.
        Context app = context == null ? BaseCommonApplication.getInstance() : context.getApplicationContext();
        File old = app.getDatabasePath(OLD_DATABASE);
        // Returns with no old file, or while a move is running (allSize > 0). Together with
        // synchronized, this keeps a second call from starting a second copy.
        if (!old.exists() || allSize > 0) {
            return;
        }
        List<GeneralTableModel> documents = new ArrayList<>();
        // Opened read-only; both the connection and the cursor close when the block ends.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(old.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.query("general_table", null, null, null, null, null, "gId")) {
            while (c.moveToNext()) {
                GeneralTableModel model = new GeneralTableModel();
                model.setFileName(c.getString(c.getColumnIndexOrThrow("fileName")));
                model.setFileType(c.getInt(c.getColumnIndexOrThrow("fileType")));
                model.setFileChildType(c.getInt(c.getColumnIndexOrThrow("fileChildType")));
                model.setCoverPic(c.getString(c.getColumnIndexOrThrow("coverPic")));
                model.setCreateTime(c.getLong(c.getColumnIndexOrThrow("createTime")));
                // The old gId is used only to fetch the pages. insertGeneralTable gives the
                // document a new id and sets the pages' gId to it.
                model.setFileItemTableModelList(items(db, c.getLong(c.getColumnIndexOrThrow("gId"))));
                documents.add(model);
            }
        } catch (RuntimeException e) {
            allSize = -1;
            return;
        }
        allSize = documents.size();
        // Example: with 3 documents the listener sees 1 of 3, 2 of 3 and 3 of 3.
        currentPos = 1;
        // Inserts run off the caller's thread, one document and one transaction at a time.
        MyExecutor.INSTANCE.execute(() -> {
            for (GeneralTableModel model : documents) {
                FileOperationController.getInstance().insertGeneralTable(model);
                // Copied into a local because the posted lambda runs later on the main thread, by
                // which time currentPos has moved on.
                int done = currentPos;
                main.post(() -> {
                    if (listener != null) {
                        listener.onProgress(done, allSize);
                    }
                });
                currentPos++;
            }
            // The old file is deleted only after every document has been inserted.
            app.deleteDatabase(OLD_DATABASE);
            // 0 reports that nothing is left to move.
            allSize = 0;
            main.post(() -> {
                if (listener != null) {
                    listener.onSuccessful();
                }
            });
        });
    }

    private static List<FileItemTableModel> items(SQLiteDatabase db, long gId) {
        List<FileItemTableModel> items = new ArrayList<>();
        try (Cursor c = db.query("file_item_table", null, "gId = ?", new String[]{String.valueOf(gId)}, null, null, "fId")) {
            while (c.moveToNext()) {
                // gId is left null here; insertGeneralTable sets it from the new document row.
                FileItemTableModel item = new FileItemTableModel(null, c.getString(c.getColumnIndexOrThrow("originalPath")),
                        c.getString(c.getColumnIndexOrThrow("cropPath")), c.getString(c.getColumnIndexOrThrow("ext")));
                item.setFolderName(c.getString(c.getColumnIndexOrThrow("folderName")));
                items.add(item);
            }
        }
        return items;
    }

    public int getAllSize() {
        return allSize;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public OnMigrateResultListener getListener() {
        return listener;
    }

    public void setListener(OnMigrateResultListener listener) {
        this.listener = listener;
    }
}
