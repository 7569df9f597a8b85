/*
 * Keeps the single dialog in a static field; showing a dialog first closes any earlier one.
 */
package com.braredor.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braredor.common.R;
import com.qxq.base.MyLoadingDialog;

/** One loading dialog at a time, with a message. */
public class LoadingDialogUtil {
    private static MyLoadingDialog dialog;

    public static void showLoadingDialog(Context context, String msg) {
        closeLoadingDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
        ((TextView) view.findViewById(R.id.message)).setText(msg);
        // The dialog keeps the context it was shown with until it is closed.
        dialog = new MyLoadingDialog(context, view, R.style.MyDialog);
        dialog.show();
    }

    public static void closeLoadingDialog() {
        // Closing when nothing is showing does nothing, and the field is cleared either way, so a
        // later show starts fresh.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
