/*
 * Starts an activity of the given class. The three shorter overloads pass null for the missing
 * bundle or father node and funnel into the four-argument form, which builds the Intent.
 */
package com.braredor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braredor.common.bean.BaseConstant;

/** Opens a screen, handing it a Bundle (BaseConstant.BUNDLE) and a statistics father node. */
public class StartActivityUtil {
    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle, null);
    }

    public static void startActivity(Context context, Class<?> cls, String fatherNode) {
        startActivity(context, cls, null, fatherNode);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle, String fatherNode) {
        Intent intent = new Intent(context, cls);
        // A null bundle or node adds no extra at all, so the opened screen finds the key absent
        // rather than mapped to null.
        if (bundle != null) {
            intent.putExtra(BaseConstant.BUNDLE, bundle);
        }
        if (fatherNode != null) {
            intent.putExtra(BaseConstant.FATHER_NODE, fatherNode);
        }
        context.startActivity(intent);
    }
}
