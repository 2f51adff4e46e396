package com.cysaren.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cysaren.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cysaren.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Views and data a home list page needs from its host: the list and its swipe layout, float
 * buttons and counters, sort bar, retry button and page title.
 */
public interface IndexHeaderViewProvider {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatButtonLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    View getCutLine();

    String getPageTitle();

    String getCategoryId();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

}
