/*
 * Call init once before load; load takes a mode code.
 */
package com.cysaren.shoppingguide.page.favorite.presenter;

/**
 * 收藏页面Presenter
 */
public interface CollectPresenter {

    void init();

    void load(int code);
}
