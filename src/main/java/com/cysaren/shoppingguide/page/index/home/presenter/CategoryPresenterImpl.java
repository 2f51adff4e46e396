package com.cysaren.shoppingguide.page.index.home.presenter;

import com.cysaren.shoppingguide.page.index.home.IndexHeaderViewProvider;

/**
 * 首页分类列表Presenter实现
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private IndexHeaderViewProvider view;

    public CategoryPresenterImpl(IndexHeaderViewProvider view) {
        this.view = view;
    }

    @Override
    public void setPage(int page) {
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void bindAdapter() {
    }

    @Override
    public void loadData(int code) {
    }
}
