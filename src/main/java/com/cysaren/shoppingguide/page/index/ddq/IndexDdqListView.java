/*
 * Gives the list presenter what it needs from one round's goods-list page: the activity, the round
 * data, the list and its layout manager, and the views it shows or hides for the loading, error,
 * empty, float-button, back-to-top and app-bar states.
 */
package com.cysaren.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cysaren.shoppingguide.model.RushBuyRoundBean;
import com.cysaren.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 描    述：抢购分会场中间内容商品列表页的View
 */
public interface IndexDdqListView {

    /**
     * 获得当前的Activity
     */
    Activity getHostActivity();

    /**
     * The goods list; in the fragment its layout manager is the one getLayoutManager returns.
     */
    BetterRecyclerView getRecyclerView();

    /**
     * The round this page lists; the fragment returns an empty bean until its arguments have been
     * read.
     */
    RushBuyRoundBean getRoundBean();

    /**
     * 获取下拉刷新布局
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获得RecyclerView的线性布局管理器
     */
    LinearLayoutManager getLayoutManager();

    /**
     * 获得数据为空时的显示布局基础
     */
    RelativeLayout getEmptyBaseLayout();

    /**
     * 获得悬浮按钮布局
     */
    RelativeLayout getFloatBtnLayout();

    /**
     * 获得悬浮按钮的序号布局
     */
    LinearLayout getFloatBtnNumLayout();

    /**
     * 获得返回顶部布局
     */
    LinearLayout getToTopLayout();

    /**
     * 获得协调者布局
     */
    CoordinatorLayout getCoordinatorLayout();

    /**
     * 获得AppBar布局
     */
    AppBarLayout getAppBarLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
