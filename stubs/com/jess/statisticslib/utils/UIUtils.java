/* Stand-in for the maker's analytics SDK's screen helper (com.jess.statisticslib): plain display metrics. */
package com.jess.statisticslib.utils;

import android.content.Context;

public class UIUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
