package com.cysaren.shoppingguide.page.rank.presenter;

import com.cysaren.shoppingguide.page.rank.SnapUpListView;

/**
 * 榜单列表Presenter实现
 */
public class SnapUpListPresenter implements ListPresenter {

    private SnapUpListView view;

    public SnapUpListPresenter(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void initList() {
    }

    @Override
    public void loadData(int code) {
    }
}
