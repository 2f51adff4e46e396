/*
 * Widgets and host objects the on-site search page exposes: the host activity and its intent, the
 * keyword input, the hot, category and history tag flows with their containers, the clear-history
 * control, and the related-word list with its layout.
 */
package com.cysaren.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cysaren.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 本站搜索页面的View
 */
public interface DtkSearchView {

    Activity getHostActivity();

    Intent getHostIntent();

    LinearLayout getLinearHistoryList();

    TagFlowLayout getFlowlayoutSearchHot();

    TagFlowLayout getFlowlayoutSearchCategory();

    TagFlowLayout getFlowlayoutSearchHistory();

    LinearLayout getLinearClearHistory();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearch();

    LinearLayout getLinearHotList();

    LinearLayout getLinearCategoryList();

    RelativeLayout getLayoutSearchWordRelative();

    ListView getListRelativeSearchWord();
}
