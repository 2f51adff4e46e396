package com.cysaren.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
