/*
 * Starts activities by class name through the application context, with optional extras packed
 * into one Bundle under BaseConstant.BUNDLE.
 */
package com.braredor.common.utils;

import android.content.Intent;
import android.os.Bundle;

import com.braredor.BaseCommonApplication;
import com.braredor.common.bean.BaseConstant;

/** Opens the app's screens from the shared modules, which do not know the app's classes. */
public class RoutingTable {
    private static final String APP = "com.talvalia.scanimg.universalscanner";

    private static void open(String className, Bundle bundle) {
        Intent intent = new Intent().setClassName(BaseCommonApplication.getInstance(), className);
        // Starting an activity from the application context rather than from an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtra(BaseConstant.BUNDLE, bundle);
        }
        BaseCommonApplication.getInstance().startActivity(intent);
    }

    public static void openMainActivity() {
        open(APP + ".MainActivity", null);
    }

    public static void openVipActivity() {
        open(APP + ".ui.VipPayActivity", null);
    }

    public static void openCameraActivity(int fileType, int fileChildType) {
        Bundle bundle = new Bundle();
        // The receiving screen must read these exact keys; child 0 is sent when a type has no
        // kinds.
        bundle.putInt("file_Type", fileType);
        bundle.putInt("fileType_child", fileChildType);
        open(APP + ".ui.camera.CameraActivity", bundle);
    }

    public static void openIdentificationSizeActivity() {
        // This screen is in the common package, so it is named in full instead of under APP.
        open("com.braredor.common.ui.identificationphoto.IdentificationSizeActivity", null);
    }
}
