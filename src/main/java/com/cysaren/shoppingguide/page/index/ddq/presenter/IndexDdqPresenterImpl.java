package com.cysaren.shoppingguide.page.index.ddq.presenter;

import com.cysaren.shoppingguide.page.index.ddq.IndexDdqTabView;

/**
 * 咚咚抢场次Presenter实现
 */
public class IndexDdqPresenterImpl implements DdqActivityPresenter {

    private IndexDdqTabView view;

    public IndexDdqPresenterImpl(IndexDdqTabView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }
}
