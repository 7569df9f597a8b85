/*
 * Draws a picture and, over it, a 1-based number for each logo in the list passed to setPoints,
 * placed at that logo's left and top. The view keeps the list it is handed and redraws on every
 * call. onDraw maps picture coordinates to view coordinates by the ratio of view width to picture
 * width.
 */
package com.talvalia.scan.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvalia.scan.common.bean.ImageClassifyLogoBean;

import java.util.ArrayList;
import java.util.List;

/** The classified picture; each recognised logo is marked with its number at its place. */
public class ImageClassifyImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ImageClassifyLogoBean> points = new ArrayList<>();

    public ImageClassifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        paint.setColor(Color.parseColor("#2F6BFF"));
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public void setPoints(List<ImageClassifyLogoBean> points) {
        this.points = points;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no drawable, or one without an intrinsic width, there is nothing to scale by, and
        // this check also keeps the division below from dividing by zero.
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0) {
            return;
        }
        // Example: a 1000-pixel-wide picture in a 500-wide view gives scale 0.5, so the first logo
        // at left 400, top 200 is drawn as "1" at 200, 100.
        float scale = (float) getWidth() / getDrawable().getIntrinsicWidth();
        for (int i = 0; i < points.size(); i++) {
            ImageClassifyLogoBean point = points.get(i);
            canvas.drawText(String.valueOf(i + 1), point.getLeft() * scale, point.getTop() * scale, paint);
        }
    }
}
