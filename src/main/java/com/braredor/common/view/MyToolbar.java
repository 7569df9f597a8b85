/*
 * Replaces Toolbar's built-in title with its own TextView and adds an optional back item; both are
 * START children created in the constructor. The overridden title methods redirect to that
 * TextView. Back clicks go to whichever listener was set last, if there is one.
 */
package com.braredor.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.braredor.common.R;

/**
 * A toolbar with a back item (id back) that reports its clicks to one option listener. Back
 * stands at the left end and the title after it: the title is a view of this toolbar, as
 * androidx's Toolbar lays its own title out before START views.
 */
public class MyToolbar extends Toolbar {
    private final TextView back;
    private final TextView title;
    /**
     * Null until setOnOptionItemClickListener is called.
     */
    private OnOptionItemClickListener listener;

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        back = new TextView(context);
        back.setId(R.id.back);
        back.setText("返回");
        back.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp of right padding, converted by screen density, keeps space between back and the
        // title.
        back.setPadding(0, 0, (int) (12 * getResources().getDisplayMetrics().density), 0);
        // Hidden until setBackVisible(true); GONE also takes back's space out of the layout.
        back.setVisibility(GONE);
        // The lambda reads the field at click time, so a listener set after construction still
        // gets clicks; while none is set, taps do nothing.
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionItemClick(v);
            }
        });
        // Added before the title, so it comes first among the START views.
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        title = new TextView(context);
        // Takes AppCompat's toolbar title style, so the replacement looks like the built-in title.
        title.setTextAppearance(context, androidx.appcompat.R.style.TextAppearance_Widget_AppCompat_Toolbar_Title);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER_VERTICAL);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    /**
     * Redirected so the text lands in the inner TextView; the built-in Toolbar title is left
     * unset.
     */
    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    @Override
    public CharSequence getTitle() {
        return title.getText();
    }

    @Override
    public void setTitleTextColor(int color) {
        title.setTextColor(color);
    }

    public void setBackVisible(boolean visible) {
        back.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Replaces the back text with an icon on its left. The drawable needs bounds because
     * setCompoundDrawables uses them as given.
     */
    public void setBackTextDrawable(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        back.setCompoundDrawables(drawable, null, null, null);
        back.setText("");
    }

    /**
     * Size is in sp, so it follows the user's font scale.
     */
    public void setTitleTextSize(int sp) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** A view at the toolbar's right end (menu actions). */
    public void setMenuView(View view) {
        // Each call adds one more view, and views added earlier stay.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setOnOptionItemClickListener(OnOptionItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnOptionItemClickListener {
        void onOptionItemClick(View v);
    }
}
