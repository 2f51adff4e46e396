package com.cysaren.shoppingguide.page.search.presenter;

import com.cysaren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cysaren.shoppingguide.page.search.AllSearchView;

/**
 * 全网搜索Presenter实现
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void search(Goods_Search_Hot_New searchEntity) {
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New searchEntity) {
    }
}
