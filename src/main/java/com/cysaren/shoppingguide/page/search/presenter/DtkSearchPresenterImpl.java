package com.cysaren.shoppingguide.page.search.presenter;

import com.cysaren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cysaren.shoppingguide.page.search.DtkSearchView;

/**
 * 本站搜索Presenter实现
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void loadHistory() {
    }

    @Override
    public void refreshHistory() {
    }

    @Override
    public void search(Goods_Search_Hot_New searchEntity) {
    }
}
