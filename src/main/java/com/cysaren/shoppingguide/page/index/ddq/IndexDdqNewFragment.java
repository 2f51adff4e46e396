/*
 * Hosts a tabbed page. It inflates a layout with a tab bar, indicator, view pager, and loading and
 * error panels, and hands these to an IndexDdqPresenterImpl through the IndexDdqTabView getters.
 * inflateView stores the floating-button views, the CoordinatorLayout and the AppBarLayout in
 * static fields that other classes read. initView must run after inflateView, because it registers
 * an offset listener on that AppBarLayout. Data loads when the page is both visible and prepared
 * and the pager has no adapter yet, and visibility changes start and end page statistics.
 */
package com.cysaren.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.page.index.ddq.presenter.DdqActivityPresenter;
import com.cysaren.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.cysaren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cysaren.shoppingguide.ui.widget.HackyViewPager;
import com.cysaren.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.cysaren.shoppingguide.util.PageStatUtil;
import com.cysaren.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页咚咚抢页面
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqTabView {
    //  公用CoordinatorLayout
    public static CoordinatorLayout coordinatorLayout;
    /**
     * These views are static, so each inflateView overwrites them for every caller;
     * onDestroyView releases them with this fragment's view.
     */
    public static AppBarLayout appBarLayout;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    //  悬浮按钮
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout, toTopLayout;
    private static TextView currentNumText, totalNumText;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    private DdqActivityPresenter presenter;
    /**
     * Holds the latest AppBarLayout vertical offset: 0 when the bar is fully expanded, growing
     * more negative as it collapses.
     */
    public static int scrollOffset = 0;

    /**
     * Each static getter returns whatever the most recent inflateView stored, or null after
     * onDestroyView has run.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }


    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }


    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }


    // 返回键返回false，其它按键返回true
    public static boolean shouldHandleKey(int keyCode, KeyEvent event) {
        // Only the key code decides the result; event is not read, so key-down and key-up give the
        // same answer.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexDdqNewFragment newInstance(String tag) {
        // The tag is stored under the "tag" argument key, and nothing in this class reads it back.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        // loadData dereferences presenter, so this must run first; otherwise the resulting
        // exception is caught there and only logged.
        presenter = new IndexDdqPresenterImpl(this);
    }


    @Override
    protected void loadData() {
        // Loads only once both the page is visible and initView has marked the view prepared,
        // whichever happens last.
        if (isUserVisible && isPrepared) {
            try {
                // After an adapter is set on the pager, later calls skip loading, so returning to
                // the page does not fetch again; a null pager also skips loading.
                if (viewpager != null && viewpager.getAdapter() == null) {

                    presenter.loadData();
                }
            } catch (Exception e) {
                // Exceptions from the presenter are logged and swallowed, and the page stays in
                // whatever state it had reached.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts page timing in two statistics SDKs under the same page name, then records the
        // page view in the app's own tracker.
        StatService.onPageStart(getActivity(), "咚咚抢");
        StatAgent.onPageStart(getClass().getSimpleName() + "_咚咚抢");
        //自定义页面
        PageStatUtil.recordPage(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end is reported only when the base-class flag isPageStarted is set, so an end is
        // never sent without a start.
        if (isPageStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatAgent.onPageEnd();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initView() {

        // 记录AppBarLayout的偏移量
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // Setting the flag before calling loadData lets that call pass its check when the page is
        // already visible.
        isPrepared = true;
        loadData();
    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the base
        // class decides where rootView is added.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        //  悬浮按钮
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        //  公用CoordinatorLayout
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);

    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind here nulls the @Bind fields through the generated ViewBinder.
        super.onDestroyView();
        // Nulls the @Bind fields, then the static views; scrollOffset keeps its value.
        ButterKnife.unbind(this);
        floatBtnLayout = null;
        floatBtnNumLayout = toTopLayout = null;
        currentNumText = totalNumText = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }


    @Override
    public RelativeLayout getTabBarLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getPageActivity() {
        return activity;
    }

    @Override
    public FragmentManager getChildManager() {
        // Uses the child manager, so fragments hosted in the pager are owned by this fragment and
        // follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicator() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }


}
