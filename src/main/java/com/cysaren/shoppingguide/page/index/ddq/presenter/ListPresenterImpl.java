package com.cysaren.shoppingguide.page.index.ddq.presenter;

import com.cysaren.shoppingguide.page.index.ddq.IndexDdqListView;

/**
 * 咚咚抢场次商品列表Presenter实现
 */
public class ListPresenterImpl implements DdqListPresenter {

    private IndexDdqListView view;

    public ListPresenterImpl(IndexDdqListView view) {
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
