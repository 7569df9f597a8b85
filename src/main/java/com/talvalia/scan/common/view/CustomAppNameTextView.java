/*
 * A text view that shows the application's label, read through the package manager. The label is
 * set after the XML attributes are applied, so it replaces any text given in the layout.
 */
package com.talvalia.scan.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Shows the app's name. */
public class CustomAppNameTextView extends AppCompatTextView {
    public CustomAppNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
