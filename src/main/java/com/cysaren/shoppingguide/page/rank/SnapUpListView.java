/*
 * Gathers the getters through which a list page hands its widgets and state to its presenter.
 * These cover the layout manager and custom recycler view, the category id, the host activity, the
 * swipe layout, and the loading, error, empty and floating-button views.
 */
package com.cysaren.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cysaren.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {
    LinearLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();//浮动按钮layout

    TextView getCurrentNumView();

    TextView getTotalNumView();
    /**
     * 获取activityView实例
     */
    Activity getHostActivity();

    /**
     * 获取自定义的recyclerView
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获取类别Id
     */
    int getCategoryId();

    /**
     * 获取调用SwipeToLoadLayout控件的属性
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取显示无数据布局RelativeLayout
     */
    RelativeLayout getEmptyBaseLayout();

    /**
     * Like the float-button and count views, SnapUpListFragment takes this from its host activity
     * rather than from its own layout.
     */
    LinearLayout getFloatNumLayout();

    LinearLayout getToTopLayout();

    /**
     * 获取显示网络异常重试的LinearLayout
     */
    LinearLayout getErrorReloadLayout();

    /**
     * 获取网络加载中显示的LinearLayout
     */
    LinearLayout getLoadingLayout();

    /**
     * 获取网络异常时点击需要重试的Button
     */
    Button getErrorReloadButton();

}
