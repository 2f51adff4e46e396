/*
 * Drives the home pick goods list through one GoodsListLoader, built lazily from the view's
 * widgets, and passes page and load calls on to it.
 */
package com.cysaren.shoppingguide.page.index.home.presenter;

import com.cysaren.shoppingguide.page.index.home.IndexListViewProvider;
import com.cysaren.shoppingguide.ui.adapter.GoodsListLoader;

/**
 * 首页精选列表Presenter实现
 */
public class PickPresenterImpl implements PickPresenter {

    private IndexListViewProvider view;
    private GoodsListLoader loader;

    public PickPresenterImpl(IndexListViewProvider view) {
        this.view = view;
    }

    @Override
    public void setPage(int page) {
        // Page changes that arrive before the first loadData have no loader to receive them and
        // are dropped.
        if (loader != null) {
            loader.setCurrentPosition(page);
        }
    }

    @Override
    public void loadData() {
        // The loader is built only once, so repeated loadData calls reuse its wiring, while
        // load(false) runs on every call.
        if (loader == null) {
            loader = new GoodsListLoader(view.getRecyclerView(), "goods", "list", "pick")
                    .setStateViews(null, view.getErrorReloadLayout(), view.getRetryButton(), null)
                    .setSwipeLayout(view.getSwipeLayout())
                    .setFloatViews(view.getFloatButtonLayout(), view.getFloatNumLayout(),
                            view.getCurrentNumText(), view.getTotalNumText(), view.getFloatToTopLayout());
        }
        loader.load(false);
    }
}
