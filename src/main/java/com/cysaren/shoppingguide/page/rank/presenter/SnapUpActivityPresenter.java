package com.cysaren.shoppingguide.page.rank.presenter;

import com.cysaren.shoppingguide.page.rank.SnapUpActivityView;

/**
 * 榜单页面Presenter实现
 */
public class SnapUpActivityPresenter implements ActivityPresenter {

    private SnapUpActivityView view;

    public SnapUpActivityPresenter(SnapUpActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }
}
