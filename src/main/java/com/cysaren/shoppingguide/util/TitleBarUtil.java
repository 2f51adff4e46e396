package com.cysaren.shoppingguide.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 标题栏随滚动渐变
 */
public class TitleBarUtil {

    // 滚动到这个距离(dp)时标题栏背景完全不透明：我的页头部的头像与文字(上边距64 + 头像60)
    // 已滚到标题栏(48)下
    private static final int FULL_ALPHA_DISTANCE_DP = 76;

    public static void updateTitleOnScroll(Context context, int y, int oldy, View titleBar) {
        if (titleBar == null || titleBar.getBackground() == null) {
            return;
        }
        float distance = FULL_ALPHA_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        int alpha;
        if (y <= 0) {
            alpha = 0;
        } else if (y >= distance) {
            alpha = 255;
        } else {
            alpha = (int) (255 * y / distance);
        }
        Drawable background = titleBar.getBackground().mutate();
        background.setAlpha(alpha);
    }
}
