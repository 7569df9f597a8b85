/*
 * XPopup view whose texts depend on a permission type. setType stores the type before showing,
 * onCreate fills the title and message, and setChangeType can rewrite them on a popup already
 * shown. showText maps the storage and microphone request codes to their own texts, and every
 * other value to the camera texts.
 */
package com.braredor.common.dialog;

import android.content.Context;
import android.widget.TextView;

import com.braredor.common.R;
import com.braredor.common.bean.BaseConstant;
import com.lxj.xpopup.core.BasePopupView;

/** The note at the top of the screen that says why a permission is asked for. */
public class NotificationPermissionMsgPopup extends BasePopupView {
    /**
     * Defaults to 0, which showText treats as the camera case.
     */
    private int type;

    public NotificationPermissionMsgPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_permission_msg;
    }

    @Override
    protected void onCreate() {
        showText();
    }

    /** BaseConstant.REQUEST_PERMISSION_STORAGE or REQUEST_PERMISSION_RECODE; otherwise the camera. */
    public void setType(int type) {
        this.type = type;
    }

    /** Switches a shown note to another permission: 2 is storage. */
    public void setChangeType(int changeType) {
        // Any value other than 2 keeps the current type. For example, setChangeType(1) just
        // redraws the same text.
        type = changeType == 2 ? BaseConstant.REQUEST_PERMISSION_STORAGE : type;
        showText();
    }

    private void showText() {
        TextView title = findViewById(R.id.tv_title);
        TextView message = findViewById(R.id.tv_content);
        // If the layout's views are not found, nothing is set, but the stored type is still used
        // by the next showText call.
        if (title == null) {
            return;
        }
        if (type == BaseConstant.REQUEST_PERMISSION_STORAGE) {
            title.setText("存储权限使用说明");
            message.setText("用于保存和读取您扫描的文档与图片");
        } else if (type == BaseConstant.REQUEST_PERMISSION_RECODE) {
            title.setText("麦克风权限使用说明");
            message.setText("用于录制语音");
        } else {
            title.setText("相机权限使用说明");
            message.setText("用于拍摄需要扫描的文档、证件和图片");
        }
    }

    public void dismissDialog() {
        dismiss();
    }
}
