package com.braredor.common.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.braredor.BaseCommonApplication;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Where the app keeps its files: documents (exports, recognition results) under getRootFilePath,
 * page images under getRootImagePath(false) in one folder a page, temporary images under
 * getRootImagePath(true).
 */
public class FileCommonUtils {
    private static File root() {
        return BaseCommonApplication.getInstance().getFilesDir();
    }

    private static String dir(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getRootFilePath() {
        return dir(new File(root(), "documents"));
    }

    /** The page images' root, or with [isCache] the temporary images' root; ends with a separator. */
    public static String getRootImagePath(boolean isCache) {
        return dir(new File(root(), isCache ? "cache_images" : "images")) + File.separator;
    }

    /** A new folder name (the time); with [create] the folder is made under the cache root. */
    public static String createImagePathGetFileName(boolean create) {
        String name = String.valueOf(System.currentTimeMillis());
        if (create) {
            new File(getRootImagePath(true), name).mkdirs();
        }
        return name;
    }

    /** A page's folder, ending with a separator. */
    public static String getAbsolutePath(FileItemTableModel item) {
        return getRootImagePath(false) + item.getFolderName() + File.separator;
    }

    /** A page's image file for a filter: 0 is the picture as taken, the others its filtered copies. */
    public static String getFileName(int filterPos) {
        return "filter_" + filterPos + ".jpg";
    }

    /**
     * The camera app's request to take a picture into a new temporary image ([prefix]_time.jpg),
     * whose file is put in [picture][0].
     */
    public static Intent captureIntent(Context context, String prefix, File[] picture) {
        picture[0] = new File(getRootImagePath(true), prefix + "_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", picture[0]);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static String reader(String path) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        } catch (IOException e) {
            return "";
        }
        return text.toString();
    }

    public static void writer(String path, String text) throws IOException {
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static boolean changeFileName(File from, File to) {
        return from.renameTo(to);
    }

    public static void copyFile(String from, String to) throws IOException {
        new File(to).getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static String FormatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Writes the bitmap as a JPEG to [path] and has the media scanner add it to the device's pictures. */
    public static void saveBitmapToGallery(String path, Bitmap bitmap) {
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return;
        }
        MediaScannerConnection.scanFile(BaseCommonApplication.getInstance(), new String[]{path}, new String[]{"image/jpeg"}, null);
    }

    /**
     * A certificate's pages laid out as printed: two pages (front and back) a sheet, one above the
     * other on white, the sheet A4-shaped.
     */
    public static List<Bitmap> getCertificateImage(GeneralTableModel model) {
        List<Bitmap> sheets = new ArrayList<>();
        List<FileItemTableModel> items = model.getFileItemTableModelList();
        for (int i = 0; i < items.size(); i += 2) {
            int width = 1240;
            int height = 1754;
            Bitmap sheet = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sheet);
            canvas.drawColor(Color.WHITE);
            for (int k = i; k < Math.min(i + 2, items.size()); k++) {
                FileItemTableModel item = items.get(k);
                Bitmap page = BitmapFactory.decodeFile(getAbsolutePath(item) + getFileName(item.getExtensionFieldBean().getFilterSelectedPos()));
                if (page == null) {
                    continue;
                }
                float scale = Math.min(width * 0.7f / page.getWidth(), height * 0.4f / page.getHeight());
                int w = (int) (page.getWidth() * scale);
                int h = (int) (page.getHeight() * scale);
                int top = (k - i) * height / 2 + (height / 2 - h) / 2;
                canvas.drawBitmap(Bitmap.createScaledBitmap(page, Math.max(w, 1), Math.max(h, 1), true), (width - w) / 2f, top, null);
            }
            sheets.add(sheet);
        }
        return sheets;
    }

    /** Zips the images into [name].zip under the documents folder, then reports its path. */
    public static void dealImageToZip(Context context, String name, List<String> paths, FileTypeSharePopupUtils.OnDealImageListener listener) {
        File zip = new File(getRootFilePath(), name + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            int i = 1;
            for (String path : paths) {
                out.putNextEntry(new ZipEntry(name + "_" + i++ + ".jpg"));
                try (InputStream in = new FileInputStream(path)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            return;
        }
        listener.onFinish(zip.getAbsolutePath());
    }
}
