/*
 * Converts the dp gaps to pixels once in the constructor. getItemOffsets then splits the
 * horizontal gap across the columns of a GridLayoutManager, or one column for any other manager,
 * so every column ends up the same width. The border flags may be changed after construction and
 * apply on the next layout pass.
 */
package com.braredor.common.selectpicture.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing (in dp) between the items of a list or grid; the outer left/right and top/bottom
 * borders are added when asked for.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;
    private boolean borderLeftAndRight;
    private boolean borderTopAndBottom;

    public ItemDecoration(Context context, int color, float horizontalDp, float verticalDp) {
        float density = context.getResources().getDisplayMetrics().density;
        horizontal = (int) (horizontalDp * density);
        vertical = (int) (verticalDp * density);
    }

    public void setDrawBorderLeftAndRight(boolean draw) {
        borderLeftAndRight = draw;
    }

    public void setDrawBorderTopAndBottom(boolean draw) {
        borderTopAndBottom = draw;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spans = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // The column index assumes every item takes exactly one span.
        int column = position % spans;
        if (borderLeftAndRight) {
            // With side borders, each column gets left plus right equal to horizontal, outer edges
            // included. For horizontal 30 and 3 spans: column 0 gets 30/10, column 1 gets 20/20
            // and column 2 gets 10/30.
            outRect.left = horizontal - column * horizontal / spans;
            outRect.right = (column + 1) * horizontal / spans;
        } else {
            // Without side borders, the outer edges get 0 and each inner gap adds up to
            // horizontal. For 30 and 3 spans: column 0 gets 0/20, column 1 gets 10/10 and column 2
            // gets 20/0.
            outRect.left = column * horizontal / spans;
            outRect.right = horizontal - (column + 1) * horizontal / spans;
        }
        // Positions below spans count as the first row and get no top gap unless top/bottom
        // borders are on; every other item gets vertical above it.
        outRect.top = position < spans && !borderTopAndBottom ? 0 : vertical;
        // Items within spans of the end also get the bottom border. For example, with 9 items and
        // 3 spans, positions 6, 7 and 8 get it.
        if (borderTopAndBottom && position >= parent.getAdapter().getItemCount() - spans) {
            outRect.bottom = vertical;
        }
    }
}
