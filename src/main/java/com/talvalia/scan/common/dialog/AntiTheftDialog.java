/*
 * Wraps a Dialog built from dialog_anti_theft. The confirm button hands the trimmed text of the
 * field to onClickOK, and the cancel button calls onClickCancel; each dismisses the dialog first.
 * Call setClickListener before show; with no listener set, the buttons only close the dialog.
 */
package com.talvalia.scan.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.braredor.common.R;
import com.braredor.common.utils.ToastUtil;

/** Asks for the anti-theft watermark's text. */
public class AntiTheftDialog {
    private final Dialog dialog;
    private final EditText input;
    /**
     * This may stay null, and both buttons check it before calling.
     */
    private ClickListener listener;

    public interface ClickListener {
        void onClickOK(String text);

        void onClickCancel();
    }

    public AntiTheftDialog(Context context) {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_anti_theft);
        input = dialog.findViewById(R.id.et_water_text);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClickCancel();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Blank input, including input that is only spaces before the trim, keeps the dialog
            // open with a toast and calls no listener.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.toast("请输入水印文字");
                return;
            }
            dialog.dismiss();
            if (listener != null) {
                listener.onClickOK(text);
            }
        });
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    /** Puts the cursor in the text field with the keyboard up. */
    public void showInput(Activity activity) {
        // Focus comes first so the keyboard has a field to type into; with SHOW_IMPLICIT, the
        // system may decline to show the keyboard.
        input.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public void dissmiss() {
        dialog.dismiss();
    }
}
