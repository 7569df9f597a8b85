/*
 * Reduces an oversized picture by decoding it at a lower sample size and overwriting the same file
 * as JPEG.
 */
package com.braredor.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /** Shrinks a picture larger than 1600 px on its long side, in place, and returns its path. */
    public static String getCompressPath(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the dimensions are read, so no pixels are loaded to
        // make the decision.
        BitmapFactory.decodeFile(path, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= 1600) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // For example, a long side of 4000 px gives ceil(2.5) = 3.
        options.inSampleSize = (int) Math.ceil(longSide / 1600.0);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a write failure the same path is still returned.
            return path;
        }
        return path;
    }
}
