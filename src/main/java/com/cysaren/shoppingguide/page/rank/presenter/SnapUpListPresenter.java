/*
 * Builds a ranked goods list for one category, sorted by sales, and forwards position and load
 * calls to that loader.
 */
package com.cysaren.shoppingguide.page.rank.presenter;

import com.cysaren.shoppingguide.page.rank.SnapUpListView;
import com.cysaren.shoppingguide.ui.adapter.GoodsListLoader;

/**
 * 榜单列表Presenter实现：该分类的商品按销量从高到低，带名次
 */
public class SnapUpListPresenter implements ListPresenter {

    private SnapUpListView view;
    private GoodsListLoader loader;

    public SnapUpListPresenter(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // Positions set before initList have no loader and are dropped.
        if (loader != null) {
            loader.setCurrentPosition(position);
        }
    }

    @Override
    public void initList() {
        // The query pairs are cid with the view's category id and sort set to sales, and
        // setRanked(true) turns on rank numbers. initList must run before loadData, which calls
        // the loader without a null check.
        loader = new GoodsListLoader(view.getRecyclerView(), "goods", "cid", String.valueOf(view.getCategoryId()),
                "sort", "sales")
                .setRanked(true)
                .setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(),
                        view.getEmptyBaseLayout())
                .setSwipeLayout(view.getSwipeLayout())
                .setFloatViews(view.getFloatBtnLayout(), view.getFloatNumLayout(), view.getCurrentNumView(),
                        view.getTotalNumView(), view.getToTopLayout());
    }

    @Override
    public void loadData(int code) {
        // 70004 首次加载显示加载中，70001 刷新
        loader.load(code == 70004);
    }
}
