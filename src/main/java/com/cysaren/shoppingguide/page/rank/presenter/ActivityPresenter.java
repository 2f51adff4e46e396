/*
 * Contract for the ranking screen presenter, which needs one init call.
 */
package com.cysaren.shoppingguide.page.rank.presenter;

/**
 * 榜单页面Presenter
 */
public interface ActivityPresenter {

    void init();
}
