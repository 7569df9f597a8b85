/*
 * Stand-in for the maker's analytics SDK (com.jess.statisticslib), not rebuilt: it logs the
 * events it is given and sends nothing.
 */
package com.jess.statisticslib.click;

import android.content.Context;
import android.util.Log;

public class MoveActionClick {
    private static final MoveActionClick INSTANCE = new MoveActionClick();

    public static MoveActionClick getInstance() {
        return INSTANCE;
    }

    public void advertClick(Context context, String type, String action, String id) {
        Log.d("statistics", type + " " + action + " " + id);
    }

    public void postLogin(String way) {
        Log.d("statistics", "login " + way);
    }
}
