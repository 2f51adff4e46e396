/*
 * Contract for the all-goods search screen: wire the search button, run a search, and search a
 * clipboard keyword.
 */
package com.cysaren.shoppingguide.page.search.presenter;

import com.cysaren.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 全网搜索Presenter
 */
public interface AllSearchPresenter {

    void loadData();

    void search(Goods_Search_Hot_New searchEntity);

    void searchClipboardKeyword(Goods_Search_Hot_New searchEntity);
}
