package com.cysaren.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DimenUtil {

    public static int dpToPx(double dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) Math.round(dp * density);
    }
}
