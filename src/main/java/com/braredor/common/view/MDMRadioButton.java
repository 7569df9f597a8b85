package com.braredor.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** A radio button of the translate language selector. */
public class MDMRadioButton extends AppCompatRadioButton {
    public MDMRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
