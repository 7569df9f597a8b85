/*
 * A running flag and a saved preference guard the copy. start() measures the legacy folder, marks
 * the copy done at once when the folder holds zero bytes, and otherwise copies it recursively on
 * MyExecutor. Progress is reported as a running byte total through onProgress from within that
 * task. onFinish is posted to the main looper whether or not the copy succeeded, but only a
 * successful copy saves the flag, so a failed copy is tried again on a later start().
 */
package com.braredor.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.interfaces.OnFileCopyListener;
import com.jk.camera.MyExecutor;

import java.io.File;
import java.io.IOException;

/**
 * Copies the files that older versions kept in shared storage (a "scanner" folder) into the
 * app's own folder, once; "isFileCopyFinish" records that it is done. With nothing to copy it is
 * done at once.
 */
public class FileCopyManager {
    private static final FileCopyManager INSTANCE = new FileCopyManager();
    private OnFileCopyListener listener;
    /**
     * Bytes in the legacy folder, set by start() and shown by getAllProgress().
     */
    private long allSize;
    private boolean running;

    public static FileCopyManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Context context) {
        Context app = context.getApplicationContext();
        // start() is synchronized and running is reset under the same lock, so two calls cannot
        // both launch a copy.
        if (running || SpUtil.getBoolean(app, "isFileCopyFinish")) {
            return;
        }
        File legacy = new File(Environment.getExternalStorageDirectory(), "scanner");
        allSize = size(legacy);
        // A missing folder also measures 0, so it too is recorded as finished.
        if (allSize == 0) {
            SpUtil.saveBoolean(app, "isFileCopyFinish", true);
            return;
        }
        running = true;
        MyExecutor.INSTANCE.execute(() -> {
            // A one-slot array, so the recursive calls add to one shared total.
            long[] copied = {0};
            boolean ok = copy(legacy, new File(FileCommonUtils.getRootFilePath()), copied);
            synchronized (this) {
                running = false;
            }
            if (ok) {
                SpUtil.saveBoolean(app, "isFileCopyFinish", true);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onFinish();
                }
            });
        });
    }

    private boolean copy(File from, File to, long[] copied) {
        File[] children = from.listFiles();
        if (children == null) {
            return true;
        }
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                // The first failure stops the whole walk and is passed up as false.
                if (!copy(child, target, copied)) {
                    return false;
                }
            } else {
                try {
                    FileCommonUtils.copyFile(child.getPath(), target.getPath());
                } catch (IOException e) {
                    return false;
                }
                copied[0] += child.length();
                if (listener != null) {
                    listener.onProgress(copied[0]);
                }
            }
        }
        return true;
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles() is null for a plain file, so a file counts its length and anything else
            // counts 0.
            return file.isFile() ? file.length() : 0;
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    /** The whole size to copy, as shown beside the copied size. */
    public String getAllProgress() {
        return FileCommonUtils.FormatFileSize(allSize);
    }

    public OnFileCopyListener getOnFileCopyListener() {
        return listener;
    }

    public void setListener(OnFileCopyListener listener) {
        this.listener = listener;
    }
}
