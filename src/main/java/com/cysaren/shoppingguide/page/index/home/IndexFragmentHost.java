/*
 * Declares the views and managers a home page hands to its controller: the category grid, search
 * text, float ad views, tab layout, view pager, error and float-close layouts, host activity and a
 * child fragment manager.
 */
package com.cysaren.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaren.shoppingguide.ui.widget.DragFloatView;
import com.cysaren.shoppingguide.ui.widget.HackyViewPager;
import com.cysaren.shoppingguide.ui.widget.MyGridView;
import com.cysaren.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexFragmentHost {

    MyGridView getGridView();

    TextView getSearchKeywordText();

    ImageView getFloatImage();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();

    Activity getHostActivity();

    /**
     * IndexHomeFragment returns getChildFragmentManager here, so fragments added through it belong
     * to that fragment rather than to the activity.
     */
    FragmentManager getChildManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
