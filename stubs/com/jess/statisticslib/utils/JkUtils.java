/* Stand-in for the maker's analytics SDK's click helper (com.jess.statisticslib): tells a repeated tap. */
package com.jess.statisticslib.utils;

public class JkUtils {
    private static long lastClick;

    /** True when the previous tap was less than half a second ago. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
