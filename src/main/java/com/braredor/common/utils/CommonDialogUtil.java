/*
 * A shared instance that shows a rename dialog and passes a new, trimmed name to a listener.
 */
package com.braredor.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.braredor.common.R;

public class CommonDialogUtil {
    private static final CommonDialogUtil INSTANCE = new CommonDialogUtil();

    public static CommonDialogUtil getInstance() {
        return INSTANCE;
    }

    /** Asks for a new name, filled with the current one; an empty or unchanged name changes nothing. */
    public void editFileName(Context context, String name, onChangeFileNameListener listener) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_edit_file_name);
        EditText edit = dialog.findViewById(R.id.et_file_name);
        edit.setText(name);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String text = edit.getText().toString().trim();
            // A name that is empty after trimming keeps the dialog open and shows a toast.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.toast("请输入文件名");
                return;
            }
            dialog.dismiss();
            // The comparison uses the trimmed text, so " a " against the current name "a" closes
            // the dialog without a callback.
            if (!text.equals(name)) {
                listener.onChangeFileNameSuccess(text);
            }
        });
        dialog.show();
    }

    /**
     * Receives only names that differ from the current one.
     */
    public interface onChangeFileNameListener {
        void onChangeFileNameSuccess(String name);
    }
}
