package com.cysaren.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cysaren.shoppingguide.ui.widget.HackyViewPager;
import com.cysaren.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * 描    述：抢购分会场中间Tab的View
 */
public interface IndexDdqTabView {
    /**
     * 获得Page的Activity
     */
    Activity getPageActivity();

    /**
     * 获得滑页控件
     */
    HackyViewPager getViewPager();

    /**
     * 获得指示器控件
     */
    RecyclerIndicatorView getIndicator();

    /**
     * 获得网络异常重新加载布局
     */
    LinearLayout getErrorReloadLayout();

    /**
     * 获得场次Tab栏布局，没有场次时隐藏
     */
    RelativeLayout getTabBarLayout();

    /**
     * 获得子Fragment的FragmentManager
     */
    FragmentManager getChildManager();

    /**
     * 获得加载中布局
     */
    LinearLayout getLoadingLayout();

    /**
     * 重新加载按钮
     */
    Button getReloadButton();
}
