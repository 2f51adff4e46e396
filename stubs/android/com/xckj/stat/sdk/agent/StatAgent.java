// A small stand-in for the outside analytics SDK (com.xckj.stat.sdk),
// written from its callers. It only logs.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

/**
 * 页面与事件统计
 */
public class StatAgent {

    private static final String TAG = "StatAgent";

    public static void onPageStart(String pageName) {
        Log.d(TAG, "onPageStart: " + pageName);
    }

    public static void onPageEnd() {
        Log.d(TAG, "onPageEnd");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "onEvent: " + eventId + ", " + label);
    }
}
