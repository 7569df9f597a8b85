/*
 * Builds and shows a non-cancelable AlertDialog straight from the constructor. The listener may be
 * set afterwards, because the button callbacks read the field when tapped, not at construction.
 */
package com.braredor.common.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** A question with a confirm and a cancel button; it shows at once. */
public class ShowDialog {
    private OnItemClickListener listener;

    public ShowDialog(Context context, String title, String message, String confirm, String cancel) {
        // With setCancelable(false), back presses and outside taps cannot close the dialog, so one
        // of the two buttons must be used.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(confirm, (dialog, which) -> {
                    // With no listener set, a tap only closes the dialog.
                    if (listener != null) {
                        listener.onClick();
                    }
                })
                .setNegativeButton(cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }).show();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onCancel();

        void onClick();
    }
}
