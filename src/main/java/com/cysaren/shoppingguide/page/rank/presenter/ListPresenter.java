/*
 * Contract for one ranking list: position tracking, setup, then coded loads.
 */
package com.cysaren.shoppingguide.page.rank.presenter;

/**
 * 榜单列表Presenter
 */
public interface ListPresenter {

    void setCurrentPosition(int position);

    void initList();

    void loadData(int code);
}
