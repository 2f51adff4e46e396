/*
 * Loads the ranking categories and shows each one as a tab backed by a SnapUpListFragment page for
 * that category id. The adapter captures the server's list, and the tab titles come from the
 * category names.
 */
package com.cysaren.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.Toast;

import com.cysaren.shoppingguide.model.db.Today_Classify;
import com.cysaren.shoppingguide.network.ApiClient;
import com.cysaren.shoppingguide.page.rank.SnapUpActivityView;
import com.cysaren.shoppingguide.page.rank.SnapUpListFragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 榜单页面Presenter实现：榜单分类为Tab，每个分类一页
 */
public class SnapUpActivityPresenter implements ActivityPresenter {

    private SnapUpActivityView view;

    public SnapUpActivityPresenter(SnapUpActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
        ApiClient.get("rank/classify", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(final List<Today_Classify> classifyList) {
                // A new adapter is set on each successful init; it uses the activity's support
                // fragment manager, and because getItemPosition is not overridden, existing pages
                // are kept rather than rebuilt.
                view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // Pages are created per position; for example, position 2 shows the
                        // category at index 2 of the server list.
                        return SnapUpListFragment.newInstance(classifyList.get(position).getCid());
                    }

                    @Override
                    public int getCount() {
                        return classifyList.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return classifyList.get(position).getName();
                    }
                });
                // Called after setAdapter so the tabs match the pager's pages.
                view.getTabLayout().setupWithViewPager(view.getViewPager());
            }

            @Override
            public void onFailure(Exception e) {
                // No retry is offered here: a failure shows only a short toast.
                Toast.makeText(view.getBaseActivity(), "榜单分类加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
