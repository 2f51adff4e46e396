/*
 * Shows the home page's featured tab as a two-column grid with pull-to-refresh. initView reads the
 * page name, sets up the grid, marks the fragment prepared and calls loadData, which only fetches
 * through PickPresenterImpl once the tab is visible and prepared. The fragment is the presenter's
 * list view provider: its getters hand over its own recycler, refresh and error views, plus the
 * floating buttons and cut line from IndexHomeFragment's static getters. A refresh reloads
 * IndexHomeFragment's shared data and this tab, then has the host IndexActivity stop refreshing.
 * Visibility changes start and end page statistics under fixed names.
 */
package com.cysaren.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.page.index.aindex.IndexActivity;
import com.cysaren.shoppingguide.page.index.home.presenter.PickPresenter;
import com.cysaren.shoppingguide.page.index.home.presenter.PickPresenterImpl;
import com.cysaren.shoppingguide.ui.fragment.base.BaseFragment;
import com.cysaren.shoppingguide.util.PageStatUtil;
import com.cysaren.shoppingguide.util.log.LogUtil;
import com.cysaren.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * @function 首页精选Fragment.
 */

public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView
        .OnItemClickListener, OnRefreshListener, IndexListViewProvider {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private PickPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * isShowTop becomes true in loadData and onVisible and false in onInvisible; the other two
     * flags are set true by loadData and appear in the lifecycle debug logs.
     */
    private boolean isBuyTimerStarted = false;
    private boolean isShowTop = false;
    private boolean isLoadStarted = false;
    /**
     * Read from the arguments in initView; it is null when newInstance was given null.
     */
    private String pageName;

    public static HomePickFragment newInstance(String page_name) {
        Bundle bundle = new Bundle();
        // Unlike HomeCategoryFragment, the name is stored as given, so null stays null instead of
        // becoming "null".
        bundle.putString("page_name", page_name);
        HomePickFragment todayNewsArrivalFragment = new HomePickFragment();
        todayNewsArrivalFragment.setArguments(bundle);
        return todayNewsArrivalFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" +
                "" + isShowTop + "_" + isBuyTimerStarted);
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-" +
                "->" + isShowTop + "_" + isBuyTimerStarted);
        super.onInvisible();
        // Cleared before the stat check, so the flag resets even while activity is null.
        isShowTop = false;//设置顶部布局不可见
        // Both stat calls need activity, so they are skipped while it is null. The same "首页"
        // name is used as in onPageStart.
        if (isPageStarted && activity != null) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void loadData() {
        // Returns until the tab is both visible and prepared; initView sets isPrepared and then
        // retries.
        if (!isUserVisible || !isPrepared) {
            return;
        } else {
            presenter.setPage(1);
            // The flags are raised on every visible, prepared call, including calls that only
            // reset the page.
            isBuyTimerStarted = true;
            isLoadStarted = true;
            isShowTop = true;
            // A null adapter means nothing has loaded yet, so the presenter fetches; unlike the
            // category tab, no adapter is created here. Otherwise the page goes from 1 to the
            // first visible position, for example 4 when the fifth item is at the top.
            if (recyclerNewsArrival.getAdapter() == null) {// 初始化 adapter
                presenter.loadData();
            } else {
                presenter.setPage(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null, so the fragment has to come from newInstance.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext()
                , 5));
        // loadData runs before the refresh listener is attached, so the first fetch can start
        // before pull-to-refresh is wired up.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new PickPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return IndexHomeFragment.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexHomeFragment.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexHomeFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexHomeFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeFragment.getFloatToTopLayout();
    }

    @Override
    public View getCutLine() {
        return IndexHomeFragment.getCutLine();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view fields stay null until ButterKnife binds them here through
        // HomePickFragment$$ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The pager callbacks and list item clicks are left empty.
     */
    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void refreshData() {
        // Refreshes all of IndexHomeFragment's shared data, not just this tab.
        IndexHomeFragment.refreshAllData();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" +
                "" + isShowTop + "_" + isBuyTimerStarted);
        if (activity != null) {
            // isShowTop and the stat calls only happen when activity is present. StatAgent
            // uses a fixed "首页列表_精选" name rather than pageName.
            isShowTop = true;
            StatAgent.onPageStart("首页列表_精选");
            StatService.onPageStart(activity.getApplicationContext(), "首页");
            PageStatUtil.recordPage(getContext(), pageName);
        }
    }

    @Override
    public void onPageSelected(int value) {
    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // The shared IndexHomeFragment data is reloaded first and this tab's presenter data
        // second; only then does the host activity end its refresh state and redraw the top bar.
        IndexHomeFragment.refreshData();
        presenter.loadData();
        // The cast throws ClassCastException unless getActivity() returns an IndexActivity.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.stopRefreshing();
        activity.updateTopBar();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" +
                "" + isShowTop + "_" + isBuyTimerStarted);
    }
}
