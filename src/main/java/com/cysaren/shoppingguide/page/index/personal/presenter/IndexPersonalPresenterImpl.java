package com.cysaren.shoppingguide.page.index.personal.presenter;

import com.cysaren.shoppingguide.page.index.personal.IndexPersonalView;

/**
 * 我的页面Presenter实现
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void handleMenu(int menu) {
    }

    @Override
    public void handleOrderMenu(int menu) {
    }

    @Override
    public void share() {
    }

    @Override
    public void updateOld() {
    }

    @Override
    public void updatePro() {
    }
}
