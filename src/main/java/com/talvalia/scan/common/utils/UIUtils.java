/*
 * Hands screen width and height lookups for a Context straight to the common library's UIUtils
 * methods, adding no logic of its own.
 */
package com.talvalia.scan.common.utils;

import android.content.Context;

public class UIUtils {
    public static int getWidth(Context context) {
        return com.braredor.common.utils.UIUtils.getScreenWidth(context);
    }

    public static int getHeight(Context context) {
        return com.braredor.common.utils.UIUtils.getScreenHeight(context);
    }
}
