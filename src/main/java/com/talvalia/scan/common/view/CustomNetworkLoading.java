/*
 * A FrameLayout that builds one centred ProgressBar when it is constructed. show and hide only
 * switch its visibility, and hide uses GONE, so the hidden view takes no room in the layout.
 */
package com.talvalia.scan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A spinner shown over a screen while a backend answer is awaited. */
public class CustomNetworkLoading extends FrameLayout {
    public CustomNetworkLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
