/*
 * Rush-buy rounds presenter; loadData fetches the rounds and shows them.
 */
package com.cysaren.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢场次Presenter
 */
public interface DdqActivityPresenter {

    void loadData();
}
