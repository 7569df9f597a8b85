/* Stand-in for the com.qxq toast helper (no registry serves it): a plain short Toast. */
package com.qxq.utils;

import android.content.Context;
import android.widget.Toast;

public class QxqToastUtil {
    public static void toast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
