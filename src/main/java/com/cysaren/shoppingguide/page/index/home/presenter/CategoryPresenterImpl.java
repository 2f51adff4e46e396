/*
 * Loads one home category's goods through a GoodsListLoader with the category id and the current
 * sort as parameters. A new order on the order-by view replaces the sort parameter and reloads
 * with the loading panel. setPage forwards to the loader only once initAdapter has created it.
 */
package com.cysaren.shoppingguide.page.index.home.presenter;

import com.cysaren.shoppingguide.page.index.home.IndexHeaderViewProvider;
import com.cysaren.shoppingguide.ui.adapter.GoodsListLoader;
import com.cysaren.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 首页分类列表Presenter实现：按所选排序分页加载该分类的商品
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private IndexHeaderViewProvider view;
    private GoodsListLoader loader;

    public CategoryPresenterImpl(IndexHeaderViewProvider view) {
        this.view = view;
    }

    @Override
    public void setPage(int page) {
        if (loader != null) {
            loader.setCurrentPosition(page);
        }
    }

    @Override
    public void initAdapter() {
        // The sort starts from the order view's value at the time initAdapter runs.
        loader = new GoodsListLoader(view.getRecyclerView(), "goods", "cid", view.getCategoryId(),
                "sort", view.getOrderByView().getOrder())
                .setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getRetryButton(), null)
                .setSwipeLayout(view.getSwipeLayout())
                .setFloatViews(view.getFloatButtonLayout(), view.getFloatNumLayout(),
                        view.getCurrentNumText(), view.getTotalNumText(), view.getFloatToTopLayout());
        // 换一种排序从第1页重新加载
        view.getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String order) {
                // setParam returns the loader, so this reload already uses the new sort.
                loader.setParam("sort", order).load(true);
            }
        });
    }

    @Override
    public void bindAdapter() {
        // Needs initAdapter first, because loader is still null before it.
        loader.bind();
    }

    @Override
    public void loadData(int code) {
        // 70002 首次加载显示加载中，70001 下拉刷新
        loader.load(code == 70002);
    }
}
