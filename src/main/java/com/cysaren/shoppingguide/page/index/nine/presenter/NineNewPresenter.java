/*
 * Contract for the 9.9 page: load with a state code, or refresh.
 */
package com.cysaren.shoppingguide.page.index.nine.presenter;

/**
 * 9块9页面Presenter
 */
public interface NineNewPresenter {

    void loadData(int code);

    void refreshData();
}
