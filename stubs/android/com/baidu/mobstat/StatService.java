// A small stand-in for the outside analytics SDK (com.baidu.mobstat),
// written from its callers. It only logs.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * 页面统计
 */
public class StatService {

    private static final String TAG = "StatService";

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "onPageStart: " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "onPageEnd: " + pageName);
    }
}
