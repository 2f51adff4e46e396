/*
 * Home category list presenter; initAdapter must run before bindAdapter and loadData.
 */
package com.cysaren.shoppingguide.page.index.home.presenter;

/**
 * 首页分类列表Presenter
 */
public interface CategoryPresenter {

    void setPage(int page);

    void initAdapter();

    void bindAdapter();

    void loadData(int code);
}
