/*
 * Round goods list presenter; call initList before loadData.
 */
package com.cysaren.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢场次商品列表Presenter
 */
public interface DdqListPresenter {

    void setCurrentPosition(int position);

    void initList();

    void loadData(int code);
}
