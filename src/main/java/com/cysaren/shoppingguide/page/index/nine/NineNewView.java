/*
 * Widgets and host objects the 9.9 page exposes to its presenter: the horizontal navigation list,
 * the category tabs and pager, the loading, error and retry views, the swipe-refresh layout, and
 * the child fragment manager behind the category pages.
 */
package com.cysaren.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cysaren.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9块9页面的View
 */
public interface NineNewView {

    RecyclerView getRecyclerView();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    FragmentManager getChildManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
