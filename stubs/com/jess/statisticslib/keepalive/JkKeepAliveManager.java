/*
 * Stand-in for the maker's analytics SDK (com.jess.statisticslib), an ad/analytics service that is
 * not rebuilt here: it keeps the ids it is configured with and sends nothing.
 */
package com.jess.statisticslib.keepalive;

import android.content.Context;

public class JkKeepAliveManager {
    private static String softId;

    public static void initTjConfig(Context context, String soft, String channelSoft) {
        softId = soft;
    }

    public static String getSoftId() {
        return softId;
    }
}
