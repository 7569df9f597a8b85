/* Stand-in for the com.qxq loading dialog (no registry serves it): a dialog showing the given view. */
package com.qxq.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class MyLoadingDialog extends Dialog {
    public MyLoadingDialog(Context context, View view, int theme) {
        super(context, theme);
        setContentView(view);
        setCancelable(false);
    }
}
