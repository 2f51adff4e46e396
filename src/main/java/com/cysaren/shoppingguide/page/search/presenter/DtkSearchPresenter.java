/*
 * Contract for the on-site search screen: hot and category tags, showing and refreshing history,
 * and running a search.
 */
package com.cysaren.shoppingguide.page.search.presenter;

import com.cysaren.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 本站搜索Presenter
 */
public interface DtkSearchPresenter {

    void loadData();

    void loadHistory();

    void refreshHistory();

    void search(Goods_Search_Hot_New searchEntity);
}
