/*
 * Builds the goods list for one rush-buy round: initList creates a GoodsListLoader on the "goods"
 * path with list set to "ddq:" plus the round time, and wires the state, swipe and float views.
 * loadData then loads with or without the loading panel, and setCurrentPosition forwards to the
 * loader once it exists.
 */
package com.cysaren.shoppingguide.page.index.ddq.presenter;

import android.widget.TextView;

import com.cysaren.shoppingguide.page.index.ddq.IndexDdqListView;
import com.cysaren.shoppingguide.ui.adapter.GoodsListLoader;
import com.dataoke.shoppingguide.app477103.R;

/**
 * 咚咚抢场次商品列表Presenter实现，首页咚咚抢与咚咚抢页共用
 */
public class ListPresenterImpl implements DdqListPresenter {

    private IndexDdqListView view;
    private GoodsListLoader loader;

    public ListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // Ignored before initList has created the loader.
        if (loader != null) {
            loader.setCurrentPosition(position);
        }
    }

    @Override
    public void initList() {
        // Round "10:00" sends list=ddq:10:00.
        loader = new GoodsListLoader(view.getRecyclerView(), "goods", "list", "ddq:" + view.getRoundBean().getRound())
                .setStateViews(view.getLoadingLayout(), view.getErrorLayout(), view.getErrorReloadButton(),
                        view.getEmptyBaseLayout())
                .setSwipeLayout(view.getSwipeLayout())
                .setFloatViews(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                        (TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_current),
                        (TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total),
                        view.getToTopLayout());
    }

    @Override
    public void loadData(int code) {
        // 70004 首次加载显示加载中，70001 下拉刷新
        loader.load(code == 70004);
    }
}
