package com.cysaren.shoppingguide.page.index.home.presenter;

import com.cysaren.shoppingguide.page.index.home.IndexListViewProvider;

/**
 * 首页精选列表Presenter实现
 */
public class PickPresenterImpl implements PickPresenter {

    private IndexListViewProvider view;

    public PickPresenterImpl(IndexListViewProvider view) {
        this.view = view;
    }

    @Override
    public void setPage(int page) {
    }

    @Override
    public void loadData() {
    }
}
