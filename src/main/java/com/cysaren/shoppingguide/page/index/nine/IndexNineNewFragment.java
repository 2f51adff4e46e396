/*
 * Hosts a page with a tab strip, a view pager, a top navigation list, loading and error views, and
 * a set of floating buttons. inflateView inflates the layout and stores the swipe, coordinator and
 * app bar views in static fields. initView then adds the tab strip, connects pull-to-refresh,
 * looks up the floating buttons and triggers the first load. Data work goes to a NineNewPresenter
 * built with this fragment as its NineNewView, whose getters hand out the views. Because several
 * views are static, every instance shares the ones set by the most recent inflation until
 * onDestroyView clears them.
 */
package com.cysaren.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.cysaren.shoppingguide.page.index.nine.presenter.NineNewPresenterImpl;
import com.cysaren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cysaren.shoppingguide.ui.widget.HackyViewPager;
import com.cysaren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cysaren.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 九块九
 */
public class IndexNineNewFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, NineNewView {
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;     // tab
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    /**
     * swipeLayout is static and set in inflateView, so initView, onRefresh and
     * getSwipeToLoadLayout all use whichever layout was inflated last.
     */
    public static SwipeToLoadLayout swipeLayout;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * 整个浮窗的布局
     */
    private static RelativeLayout floatButtonLayout;
    /**
     * 计数按钮布局
     */
    private static LinearLayout floatBtnNumLayout;
    /**
     * 返回顶部按钮
     */
    private static LinearLayout floatToTopLayout;
    /**
     * 浮窗计数当前
     */
    private static TextView floatBtnNumCurrent;
    /**
     * 浮窗计数总计
     */
    private static TextView floatBtnNumTotal;
    /**
     * presenter
     */
    NineNewPresenter presenter;
    /**
     * Also static and set in inflateView. initView registers its offset listener on whichever
     * AppBarLayout was inflated last.
     */
    public static CoordinatorLayout coordinatorLayout;
    // AppBarLayout
    public static AppBarLayout appBarLayout;
    /**
     * verticalOffset is written only by the app bar listener in initView; it keeps the last
     * reported offset, where 0 means fully expanded and negative values mean collapsed by that
     * many pixels.
     */
    public static int verticalOffset = 0;   // 监听 offset

    /**
     * These static getters return null before initView has run and after onDestroyView has run.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    public void initPresenter() {
        // loadData and onRefresh both use presenter, so this must have run before either of them.
        presenter = new NineNewPresenterImpl(this);
    }

    /**
     * The tag goes into the arguments Bundle instead of a field, so the framework keeps it when it
     * recreates the fragment.
     */
    public static IndexNineNewFragment newInstance(
            String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * tabLayout is null until initView has inflated the tab strip, so getTabLayout returns null
     * before then.
     */
    private CustomTabLayout tabLayout;

    /**
     * Loading needs the page to be visible and initView to be finished, and it is skipped once the
     * pager has an adapter, so repeated visibility changes do not reload the page.
     */
    @Override
    protected void loadData() {
        if (isUserVisible && isPrepared) {
            // Any exception here is discarded; if it happens before an adapter is set, the adapter
            // is still null and the next call to loadData tries again.
            try {
                // 尚未设置适配器时才加载
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name here is the class name plus a fixed suffix, so a subclass reports under
        // its own class name.
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        PageStatUtil.recordPage(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // isPageStarted keeps an end call from being sent without a matching start, so start and end
        // calls stay paired.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * 是否不是返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // event is not read; the result is false only for KEYCODE_BACK, for example true for
        // KEYCODE_MENU.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * These getters make up the NineNewView side the presenter uses; they return the bound fields,
     * which are null after onDestroyView.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initView() {
        // 关联 Tab
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        // 初始化 下拉刷新
        swipeLayout.setOnRefreshListener(this);
        // Refresh starts disabled and is switched on only by the offset listener below, so a pull
        // does nothing until the app bar first reports an offset of 0 or more.
        swipeLayout.setRefreshEnabled(false);
        // These views are read from rootView into static fields so that the static getters can
        // reach them from outside any instance.
        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // AppBarLayout 偏移计算
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // For example, an offset of 0 (fully expanded) enables refresh, while -40 (partly
                // collapsed) disables it, so a pull gesture does not conflict with expanding the
                // app bar.
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });

        // This must be set before loadData, or the isPrepared guard skips the first load.
        isPrepared = true;
        loadData();

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public Activity getHostActivity() {
        // activity is a field inherited from the base fragment; this class does not assign it.
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overwriting the static fields here replaces any views that an earlier instance stored.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the @Bind fields; the static views set in inflateView and initView are
        // released here too.
        ButterKnife.unbind(this);
        // Nulling the statics lets the destroyed view tree be garbage-collected, but it also
        // clears views that another live instance may still be using.
        swipeLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatButtonLayout = null;
        floatBtnNumLayout = floatToTopLayout = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
    }

    @Override
    public void onRefresh() {
        // This is reachable only after the offset listener has enabled refresh, and it needs
        // initPresenter to have run.
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
