/*
 * Sends page views and clicks to MoveActionClick under a numeric code, tagging each with "page" or
 * "click" and a value. Each getInstance call creates a new object that holds only the application
 * context.
 */
package com.talvalia.scan.common;

import android.content.Context;

import com.jess.statisticslib.click.MoveActionClick;

/** Page and click statistics by code, handed on to the analytics SDK. */
public class StatisticsUtils {
    public static final String CODE_CLICK_ID_PHOTO = "10011";
    public static final String CODE_CLICK_TOOLS = "10012";
    private final Context context;

    private StatisticsUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StatisticsUtils getInstance(Context context) {
        return new StatisticsUtils(context);
    }

    public void onPageStatistics(String code) {
        // Page events with no value send "0"; clicks always send "1".
        onPageStatistics(code, "0");
    }

    public void onPageStatistics(String code, String value) {
        MoveActionClick.getInstance().advertClick(context, "page", value, code);
    }

    public void onClickStatistics(String code) {
        MoveActionClick.getInstance().advertClick(context, "click", "1", code);
    }
}
