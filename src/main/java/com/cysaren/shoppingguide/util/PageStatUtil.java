package com.cysaren.shoppingguide.util;

import android.content.Context;
import android.util.Log;

/**
 * 页面访问统计
 */
public class PageStatUtil {

    private static final String TAG = "PageStatUtil";

    public static void recordPage(Context context, String pageName) {
        Log.d(TAG, "recordPage: " + pageName);
    }
}
