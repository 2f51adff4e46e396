/*
 * Contract for the personal page: setup, visibility refresh, data loading, menu handling, sharing
 * and the two version updates.
 */
package com.cysaren.shoppingguide.page.index.personal.presenter;

/**
 * 我的页面Presenter
 */
public interface IndexPersonalPresenter {

    void init();

    void onVisible();

    void loadData();

    void handleMenu(int menu);

    void handleOrderMenu(int menu);

    void share();

    void updateOld();

    void updatePro();
}
