/*
 * Asks for the camera, storage, audio and all-files-access permissions behind one shared instance,
 * using an info popup while the system prompt is open. Each request method stores the caller's
 * listener in a static field. It reports success at once if the permissions are already granted;
 * otherwise it shows the popup and starts the prompt through PermissionsXUtils. When access is
 * denied, the popup is dismissed and a failure dialog offers either the matching settings page or
 * FufeiCommonKFUtil.openCustom. The all-files-access result is delivered later through the static
 * onManagePermissionCallBack.
 */
package com.braredor.common.utils;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jk.fufeicommon.utils.FufeiCommonKFUtil;
import com.braredor.common.R;
import com.braredor.common.bean.BaseConstant;
import com.braredor.common.dialog.CommonDialog;
import com.braredor.common.dialog.NotificationPermissionMsgPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.List;

/**
 * Process-wide singleton. Each getInstance call hands it the activity that the next request runs
 * on.
 */
public class RequestPermissionDialogUtils {
    /**
     * Request code passed to startActivityForResult when the all-files-access settings page is
     * opened from showCommonDialog.
     */
    public static final int code = 1025;

    public interface OnResultListener {
        void onSuccess();
    }

    /**
     * These four arrays double as the targets of showCommonDialog: 0 opens settings for
     * permission, 1 for permission1 and 3 for permission3. permission2 is only used to check that
     * camera and storage are both granted.
     */
    String[] permission = new String[]{"android.permission.CAMERA"};
    String[] permission1 = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    String[] permission2 = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    String[] permission3 = new String[]{"android.permission.RECORD_AUDIO"};
    /**
     * Replaced on every getInstance call, so callbacks from an older request use whichever
     * activity asked last.
     */
    AppCompatActivity mContext;
    private static RequestPermissionDialogUtils requestPermissionDialogUtils;

    private RequestPermissionDialogUtils(AppCompatActivity context) {
        mContext = context;
    }

    /**
     * The lock only makes creation and the activity swap atomic; two activities requesting at once
     * still share one mContext and one listener.
     */
    public static RequestPermissionDialogUtils getInstance(AppCompatActivity mContext) {
        synchronized (RequestPermissionDialogUtils.class) {
            if (requestPermissionDialogUtils == null) {
                requestPermissionDialogUtils = new RequestPermissionDialogUtils(mContext);
            }
            requestPermissionDialogUtils.mContext = mContext;
            return requestPermissionDialogUtils;
        }
    }

    /**
     * Overwritten by each request that needs a prompt. Callbacks dismiss whichever popup is
     * current, which is also the one showRequestPermissionDialog displays.
     */
    NotificationPermissionMsgPopup notificationPermissionMsgPopup;
    /**
     * Static, so it outlives the instance's activity; onManagePermissionCallBack relies on this to
     * reach the caller after returning from settings.
     */
    private static OnResultListener listener;

    //请求相机权限
    public void requestCameraPermissionDialog(OnResultListener listener) {
        this.listener = listener;
        // This local array shadows the field of the same name with the same content.
        String[] permission = new String[]{"android.permission.CAMERA"};
        if (PermissionUtils.isGranted(permission)) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        notificationPermissionMsgPopup = new NotificationPermissionMsgPopup(mContext);
        showRequestPermissionDialog();
        PermissionsXUtils.showPermissionsRequired(mContext, permission, new PermissionsXUtils.OnResultListener() {
            @Override
            public void onSuccess() {
                // Results that arrive after the activity has started finishing are dropped, so the
                // listener is not called in that case.
                if (mContext != null && !mContext.isFinishing()) {
                    notificationPermissionMsgPopup.dismissDialog();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            }

            @Override
            public void onFail(List<String> grantedList, List<String> deniedList) {
                if (mContext != null && !mContext.isFinishing()) {
                    notificationPermissionMsgPopup.dismissDialog();
                    // Type 0 makes the failure dialog open the camera settings page.
                    showCommonDialog(0);
                }
            }
        });
    }

    //请求存储权限
    public void requestStoragePermissionDialog(OnResultListener listener) {
        this.listener = listener;
        String[] permission = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (PermissionUtils.isGranted(permission)) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        notificationPermissionMsgPopup = new NotificationPermissionMsgPopup(mContext);
        // The popup type is set before showing, so it describes storage rather than the default.
        notificationPermissionMsgPopup.setType(BaseConstant.REQUEST_PERMISSION_STORAGE);
        showRequestPermissionDialog();
        PermissionsXUtils.showPermissionsRequired(mContext, permission, new PermissionsXUtils.OnResultListener() {
            @Override
            public void onSuccess() {
                if (mContext != null && !mContext.isFinishing()) {
                    notificationPermissionMsgPopup.dismissDialog();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            }

            @Override
            public void onFail(List<String> grantedList, List<String> deniedList) {
                if (mContext != null && !mContext.isFinishing()) {
                    notificationPermissionMsgPopup.dismissDialog();
                    // Type 1 opens the settings page for both storage permissions.
                    showCommonDialog(1);
                }
            }
        });
    }

    //请求音频权限
    public void requestReCordPermissionDialog(OnResultListener listener) {
        this.listener = listener;
        String[] permission = new String[]{"android.permission.RECORD_AUDIO"};
        if (PermissionUtils.isGranted(permission)) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        notificationPermissionMsgPopup = new NotificationPermissionMsgPopup(mContext);
        notificationPermissionMsgPopup.setType(BaseConstant.REQUEST_PERMISSION_RECODE);
        showRequestPermissionDialog();
        PermissionsXUtils.showPermissionsRequired(mContext, permission, new PermissionsXUtils.OnResultListener() {
            @Override
            public void onSuccess() {
                if (mContext != null && !mContext.isFinishing()) {
                    notificationPermissionMsgPopup.dismissDialog();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            }

            @Override
            public void onFail(List<String> grantedList, List<String> deniedList) {
                if (mContext != null && !mContext.isFinishing()) {
                    notificationPermissionMsgPopup.dismissDialog();
                    // Type 3 maps to permission3, the audio array.
                    showCommonDialog(3);
                }
            }
        });
    }

    //请求相机和存储权限
    public void requestCameraAndStoragePermissionDialog(OnResultListener listener) {
        this.listener = listener;
        // Example: camera granted but storage denied fails this check, then passes the camera
        // check below, so only storage is prompted.
        if (PermissionUtils.isGranted(permission2)) {//相机和外部存储
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }

        notificationPermissionMsgPopup = new NotificationPermissionMsgPopup(mContext);
        // permission is the camera array here, despite the inline note. This branch runs when the
        // camera is already granted, so it asks only for storage.
        if (PermissionUtils.isGranted(permission)) {//外部存储
            notificationPermissionMsgPopup.setType(BaseConstant.REQUEST_PERMISSION_STORAGE);
            showRequestPermissionDialog();
            PermissionsXUtils.showPermissionsRequired(mContext, permission1, new PermissionsXUtils.OnResultListener() {
                @Override
                public void onSuccess() {
                    if (mContext != null && !mContext.isFinishing()) {
                        notificationPermissionMsgPopup.dismissDialog();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                }

                @Override
                public void onFail(List<String> grantedList, List<String> deniedList) {
                    if (mContext != null && !mContext.isFinishing()) {
                        notificationPermissionMsgPopup.dismissDialog();
                        showCommonDialog(1);
                    }
                }
            });
        } else {//相机
            showRequestPermissionDialog();
            PermissionsXUtils.showPermissionsRequired(mContext, permission, new PermissionsXUtils.OnResultListener() {
                @Override
                public void onSuccess() {
                    // Storage may have been granted earlier on its own; then the chain ends
                    // without a second prompt.
                    if (PermissionUtils.isGranted(permission1)) {
                        notificationPermissionMsgPopup.dismissDialog();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        // setChangeType(2) switches the still-visible popup over to the storage
                        // step before XXPermissions prompts again.
                        notificationPermissionMsgPopup.setChangeType(2);
                        XXPermissions.with(mContext)
                                .permission(permission1)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (mContext != null && !mContext.isFinishing()) {
                                            notificationPermissionMsgPopup.dismissDialog();
                                            if (listener != null) {
                                                listener.onSuccess();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (mContext != null && !mContext.isFinishing()) {
                                            notificationPermissionMsgPopup.dismissDialog();
                                            // When never is true, the system will not prompt
                                            // again, so the app settings page is opened. A plain
                                            // denial just closes the popup, and the listener is
                                            // not called.
                                            if (never) {
                                                XXPermissions.startPermissionActivity(mContext, permissions);
                                            }
                                        }
                                    }
                                });
                    }
                }

                @Override
                public void onFail(List<String> grantedList, List<String> deniedList) {
                    if (mContext != null && !mContext.isFinishing()) {
                        notificationPermissionMsgPopup.dismissDialog();
                        showCommonDialog(0);
                    }
                }
            });
        }
    }

    /**
     * Has no runtime prompt: if access is missing, it goes straight to the failure dialog of type
     * 2. The outcome is reported later through onManagePermissionCallBack.
     */
    public void requestManagerPermission(OnResultListener listener) {
        this.listener = listener;
        if (isGrantedManagePermission()) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        showCommonDialog(2);
    }

    /**
     * Each branch of the confirm path opens a different settings screen. Any type other than 0 to
     * 3 does nothing on confirm, and a non-confirm click always goes to
     * FufeiCommonKFUtil.openCustom.
     */
    private void showCommonDialog(int permissions) {
        if (mContext != null && !mContext.isFinishing()) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonDialog commonDialog = new CommonDialog(mContext, mContext.getString(R.string.str_request_permissions_fail_title), new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                if (permissions == 0) {
                                    XXPermissions.startPermissionActivity(mContext, permission);
                                } else if (permissions == 1) {
                                    XXPermissions.startPermissionActivity(mContext, permission1);
                                } else if (permissions == 2) {
                                    // Type 2 uses the system all-files-access screen for this
                                    // package. It is started for a result with request code 1025
                                    // rather than through XXPermissions.
                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                    mContext.startActivityForResult(intent, code);
                                } else if (permissions == 3) {
                                    XXPermissions.startPermissionActivity(mContext, permission3);
                                }
                            } else {
                                FufeiCommonKFUtil.openCustom(mContext);
                            }
                        }
                    });
                    commonDialog.setNegativeButton(mContext.getString(R.string.str_request_permissions_fail_kf));
                    commonDialog.setPositiveButton(mContext.getString(R.string.str_request_permissions_fail_setting));
                    commonDialog.setPositiveButtonColor(mContext.getResources().getColor(R.color.color_3A82FA));
                    commonDialog.setShowCloseButton(true);
                    commonDialog.show();
                }
            });
        }

    }

    private void showRequestPermissionDialog() {
        // isDestroyOnDismiss releases the popup once it is dismissed, which is why every request
        // builds a fresh NotificationPermissionMsgPopup before calling this.
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(notificationPermissionMsgPopup)
                .show();
    }

    /**
     * Below Android 11 there is no all-files-access permission, so true is returned without any
     * check.
     */
    public boolean isGrantedManagePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
    }

    /**
     * Reports success to the last stored listener without checking isGrantedManagePermission
     * again, so callers should only invoke it once access is confirmed.
     */
    public static void onManagePermissionCallBack() {
        if (listener != null) {
            listener.onSuccess();
        }
    }


}
