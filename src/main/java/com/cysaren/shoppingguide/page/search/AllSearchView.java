/*
 * Widgets the whole-web search page exposes: the host activity, the keyword input, the search text
 * row and its label, and the right-side search icon.
 */
package com.cysaren.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cysaren.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索页面的View
 */
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearchAll();
}
