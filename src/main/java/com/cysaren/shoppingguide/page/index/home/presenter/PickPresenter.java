/*
 * Contract for the home pick list: set the current page, then load.
 */
package com.cysaren.shoppingguide.page.index.home.presenter;

/**
 * 首页精选列表Presenter
 */
public interface PickPresenter {

    void setPage(int page);

    void loadData();
}
