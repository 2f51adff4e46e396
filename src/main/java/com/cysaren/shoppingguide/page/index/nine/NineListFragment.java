/*
 * Shows the goods of one 9.9 category in a two-column grid, with the category id carried in the
 * fragment arguments under "cid". onCreateView hands the list and its loading, error and retry
 * views to a GoodsListLoader that queries goods, list, nine for that cid. The floating counter and
 * to-top views are borrowed from IndexNineNewFragment's static getters, so that fragment must have
 * its views ready first.
 */
package com.cysaren.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaren.shoppingguide.ui.adapter.GoodsListLoader;
import com.dataoke.shoppingguide.app477103.R;

/**
 * 9块9一个分类的商品页，浮动按钮用IndexNineNewFragment的
 */
public class NineListFragment extends Fragment {

    /**
     * Must be used to create the fragment, because onCreateView reads cid back from these
     * arguments, which Android keeps when it recreates the fragment.
     */
    public static NineListFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        NineListFragment fragment = new NineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.fragment_nine_list, container, false);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_nine_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The counter layout is fetched once and then searched for both the current and total
        // number text views.
        View numLayout = IndexNineNewFragment.getFloatBtnNumLayout();
        // The loader is not kept in a field and starts at once with load(true), the same flag
        // SnapUpListPresenter passes on a first load.
        new GoodsListLoader(list, "goods", "list", "nine", "cid", String.valueOf(getArguments().getInt("cid")))
                .setStateViews(page.findViewById(R.id.linear_loading), page.findViewById(R.id.linear_error_reload),
                        page.findViewById(R.id.btn_error_reload), null)
                .setFloatViews(IndexNineNewFragment.getFloatButtonLayout(), numLayout,
                        (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                        (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total),
                        IndexNineNewFragment.getFloatToTopLayout())
                .load(true);
        return page;
    }
}
