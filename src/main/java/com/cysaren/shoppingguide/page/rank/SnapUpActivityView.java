/*
 * Lists what the host activity exposes through this view type: itself as a BaseActivity, its view
 * pager and its custom tab layout.
 */
package com.cysaren.shoppingguide.page.rank;

import com.cysaren.shoppingguide.ui.activity.base.BaseActivity;
import com.cysaren.shoppingguide.ui.widget.HackyViewPager;
import com.cysaren.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpActivityView {
    BaseActivity getBaseActivity();

    HackyViewPager getViewPager ();

    CustomTabLayout getTabLayout();
}
