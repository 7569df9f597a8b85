/*
 * Drives the scrolling with one Runnable that reposts itself on the view's message queue, so
 * start() and stop() only add or remove that Runnable.
 */
package com.braredor.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal list that scrolls by itself, a little every frame, between start() and stop(). */
public class AutoPollRecyclerView extends RecyclerView {
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // 2 px every 16 ms comes to about 125 px a second.
            scrollBy(2, 0);
            // Reposting itself keeps the loop alive until stop() removes it.
            postDelayed(this, 16);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void start() {
        // Removing first stops repeated start() calls from stacking several loops, which would
        // multiply the speed.
        removeCallbacks(poll);
        postDelayed(poll, 16);
    }

    public void stop() {
        removeCallbacks(poll);
    }
}
