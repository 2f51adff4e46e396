package com.cysaren.shoppingguide.page.favorite.presenter;

import com.cysaren.shoppingguide.page.favorite.CollectView;

/**
 * 收藏页面Presenter实现
 */
public class CollectPresenterImpl implements CollectPresenter {

    private CollectView view;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void load(int code) {
    }
}
