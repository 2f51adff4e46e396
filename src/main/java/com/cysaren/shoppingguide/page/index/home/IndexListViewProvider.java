package com.cysaren.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * A smaller set than IndexHeaderViewProvider, with no sort bar, loading layout or title. It adds
 * refreshData and returns a plain RecyclerView.
 */
public interface IndexListViewProvider {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatToTopLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatNumLayout();

    View getCutLine();

    LinearLayout getErrorReloadLayout();

    Button getRetryButton();

    void refreshData();

    GridLayoutManager getLayoutManager();

}
