package com.cysaren.shoppingguide.page.index.nine.presenter;

import com.cysaren.shoppingguide.page.index.nine.NineNewView;

/**
 * 9块9页面Presenter实现
 */
public class NineNewPresenterImpl implements NineNewPresenter {

    private NineNewView view;

    public NineNewPresenterImpl(NineNewView view) {
        this.view = view;
    }

    @Override
    public void loadData(int code) {
    }

    @Override
    public void refreshData() {
    }
}
