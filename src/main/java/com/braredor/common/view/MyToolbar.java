package com.braredor.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.braredor.common.R;

/** A toolbar with a back item (id back) that reports its clicks to one option listener. */
public class MyToolbar extends Toolbar {
    private final TextView back;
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
        back.setVisibility(GONE);
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionItemClick(v);
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public void setBackVisible(boolean visible) {
        back.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBackTextDrawable(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        back.setCompoundDrawables(drawable, null, null, null);
        back.setText("");
    }

    public void setTitleTextSize(int sp) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && child != back) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            }
        }
    }

    /** A view at the toolbar's right end (menu actions). */
    public void setMenuView(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setOnOptionItemClickListener(OnOptionItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnOptionItemClickListener {
        void onOptionItemClick(View v);
    }
}
