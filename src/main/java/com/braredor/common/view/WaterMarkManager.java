/*
 * Draws the mark into a new bitmap on each initMarkTextBitmap call, using one shared Paint and the
 * fontSize field. Size, alpha and colour are read only at that moment, so set them first. The
 * Drawable form wraps that same result with the context's resources.
 */
package com.braredor.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The anti-theft watermark of a page of [width]×[height]: its text repeated slanted across the
 * page, in a size (percent of the page width / 10), an alpha (0-255) and a colour.
 */
public class WaterMarkManager {
    private final Context context;
    private final int width;
    private final int height;
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int fontSize = 10;

    public WaterMarkManager(Context context, int width, int height, String text) {
        this.context = context;
        // At least 1×1, because createBitmap rejects zero or negative sizes.
        this.width = Math.max(width, 1);
        this.height = Math.max(height, 1);
        this.text = text;
    }

    public void setFontSize(int percent) {
        // Values below 1 become 1, so the text size always grows with the page width.
        fontSize = Math.max(percent, 1);
    }

    public void setFontAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setPaintColor(int color) {
        // setColor also replaces the alpha, so the alpha set earlier is saved and put back.
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    public Bitmap initMarkTextBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Example: width 1080 with fontSize 10 gives 1080 × 10 / 1000 + 12 = 22.8 px.
        paint.setTextSize(width * fontSize / 1000f + 12);
        // Rotating −30 degrees about the centre tilts the rows. The loops run from −size to 2 ×
        // size so the tilted rows still reach the corners.
        canvas.rotate(-30, width / 2f, height / 2f);
        // Row spacing and the gap between repeats are both four text heights.
        float step = paint.getTextSize() * 4;
        for (float y = -height; y < height * 2; y += step) {
            for (float x = -width; x < width * 2; x += paint.measureText(text) + step) {
                canvas.drawText(text, x, y, paint);
            }
        }
        return bitmap;
    }

    public Drawable initMarkTextBitmapDrawable() {
        return new BitmapDrawable(context.getResources(), initMarkTextBitmap());
    }
}
