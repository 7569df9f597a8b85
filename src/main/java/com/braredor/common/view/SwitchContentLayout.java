/*
 * Switches between its child at index 0 (content) and index 1 (empty view) by visibility. Both
 * children must exist, because getChildAt returns null for a missing index and the setVisibility
 * calls need a view.
 */
package com.braredor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Shows either its first child (the content) or its second (the empty view). */
public class SwitchContentLayout extends FrameLayout {
    public SwitchContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        getChildAt(0).setVisibility(VISIBLE);
        getEmptyView().setVisibility(GONE);
    }

    public void showEmpty() {
        getChildAt(0).setVisibility(GONE);
        getEmptyView().setVisibility(VISIBLE);
    }

    public View getEmptyView() {
        return getChildAt(1);
    }
}
