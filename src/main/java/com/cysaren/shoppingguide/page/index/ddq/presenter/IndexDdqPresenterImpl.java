/*
 * Loads the rush-buy rounds from the server and turns them into a ViewPager with one page per
 * round plus a titled indicator, then opens the round whose status is 1. The loading and error
 * panels surround the request, and the error panel's reload button calls loadData again.
 * Subclasses change only the page type through newPage, so the same flow serves both rush-buy
 * screens.
 */
package com.cysaren.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.cysaren.shoppingguide.model.RushBuyRoundBean;
import com.cysaren.shoppingguide.network.ApiClient;
import com.cysaren.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.cysaren.shoppingguide.page.index.ddq.IndexDdqTabView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 咚咚抢场次Presenter实现：场次指示器与每场一页的商品列表，选中正在抢购的场次
 */
public class IndexDdqPresenterImpl implements DdqActivityPresenter {

    private IndexDdqTabView view;

    public IndexDdqPresenterImpl(IndexDdqTabView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Set on every call; setting it again replaces the earlier listener.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ApiClient.get("ddq/rounds", new TypeToken<List<RushBuyRoundBean>>() {
        }.getType(), new ApiClient.Callback<List<RushBuyRoundBean>>() {
            @Override
            public void onSuccess(final List<RushBuyRoundBean> rounds) {
                view.getLoadingLayout().setVisibility(View.GONE);
                // With no rounds the tab bar is hidden and the pager gets an adapter with zero
                // pages.
                view.getTabBarLayout().setVisibility(rounds.isEmpty() ? View.GONE : View.VISIBLE);
                // Each successful load sets a new adapter, replacing any earlier pages.
                view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getChildManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // The adapter keeps this response's list, so its pages always come from
                        // the load that built it.
                        return newPage(rounds.get(position));
                    }

                    @Override
                    public int getCount() {
                        return rounds.size();
                    }
                });
                List<String> titles = new ArrayList<>();
                int current = 0;
                for (int i = 0; i < rounds.size(); i++) {
                    // Title is the time, a line break and the status text, as in "10:00\n抢购中".
                    titles.add(rounds.get(i).getRound() + "\n" + rounds.get(i).getRound_show());
                    // The last round with status 1 wins, and round 0 is used when none has it;
                    // statuses 2, 1, 0 select index 1.
                    if (rounds.get(i).getStatus() == 1) {
                        current = i;
                    }
                }
                view.getIndicator().setup(view.getViewPager(), titles);
                // Jumps without animation; the indicator is told the same position separately.
                view.getViewPager().setCurrentItem(current, false);
                view.getIndicator().setSelectedPosition(current);
            }

            @Override
            public void onFailure(Exception e) {
                // The pager keeps whatever adapter it had before.
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 一个场次的商品页
     */
    protected Fragment newPage(RushBuyRoundBean round) {
        return IndexDdqNewListFragment.newInstance(round);
    }
}
