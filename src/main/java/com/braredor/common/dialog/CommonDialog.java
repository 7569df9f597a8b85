/*
 * Builds the dialog from dialog_common in the constructor and wires its buttons. Cancel and
 * confirm each dismiss the dialog first, then call the listener with false or true. The setters
 * only change the text, color or visibility of views in that layout, so they work before or after
 * show.
 */
package com.braredor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braredor.common.R;

/** A confirm dialog: a title, a message and cancel / confirm, reported to one listener. */
public class CommonDialog extends Dialog {
    private final TextView title;

    public CommonDialog(Context context, String content, OnCloseListener listener) {
        // setContentView must run before the findViewById calls below, or they would find nothing.
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_common);
        title = findViewById(R.id.tv_title);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        // The listener is called after dismiss, so it receives a dialog that is already closing. A
        // null listener throws when this button is tapped.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onClick(this, false);
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onClick(this, true);
        });
    }

    /**
     * This overloads Dialog.setTitle for String arguments and writes to the layout's own title
     * view, not the window title.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setNegativeButton(String text) {
        ((TextView) findViewById(R.id.tv_cancel)).setText(text);
    }

    public void setPositiveButton(String text) {
        ((TextView) findViewById(R.id.tv_confirm)).setText(text);
    }

    public void setPositiveButtonColor(int color) {
        ((TextView) findViewById(R.id.tv_confirm)).setTextColor(color);
    }

    /** A close button that only dismisses, telling the listener nothing. */
    public void setShowCloseButton(boolean show) {
        findViewById(R.id.iv_close).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
