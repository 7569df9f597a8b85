/*
 * Requests the permissions through XXPermissions and turns its two callbacks into one success call
 * or one failure call.
 */
package com.braredor.common.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/** Asks for permissions and reports all granted, or which were granted and which denied. */
public class PermissionsXUtils {
    public interface OnResultListener {
        void onSuccess();

        void onFail(List<String> grantedList, List<String> deniedList);
    }

    public static void showPermissionsRequired(AppCompatActivity activity, String[] permissions, OnResultListener listener) {
        // Collects partial grants so the failure call can report them.
        List<String> granted = new ArrayList<>();
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // When all are granted only onSuccess runs; otherwise the granted subset is held
                // until onDenied.
                if (all) {
                    listener.onSuccess();
                } else {
                    granted.addAll(permissions);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // The granted list holds whatever onGranted added before this call.
                listener.onFail(granted, permissions);
            }
        });
    }
}
