/*
 * Runs the rush-buy screen: a tab bar, an indicator and a view pager that DdqActivityPresenterImpl
 * fills, reaching them through the IndexDdqTabView getters with this activity as its view.
 * initPresenter creates the presenter. initView then finds the extra views, wires the back button
 * and asks the presenter to load. The float-button, coordinator and app bar views are kept in
 * static fields so DdqListFragment can reach them through the static getters, and onDestroy nulls
 * them. onResume records a page statistic.
 */
package com.cysaren.shoppingguide.page.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.page.ddq.presenter.DdqActivityPresenterImpl;
import com.cysaren.shoppingguide.page.index.ddq.IndexDdqTabView;
import com.cysaren.shoppingguide.page.index.ddq.presenter.DdqActivityPresenter;
import com.cysaren.shoppingguide.ui.activity.base.BaseActivity;
import com.cysaren.shoppingguide.ui.widget.HackyViewPager;
import com.cysaren.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.cysaren.shoppingguide.util.PageStatUtil;

/**
 * 抢购
 */
public class DdqActivity extends BaseActivity implements IndexDdqTabView
{

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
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

    // 总页数 显示
    private static TextView totalNumText;
    // 当前页数 显示
    private static TextView currentNumText;
    // 浮动按钮布局
    private static RelativeLayout floatBtnLayout;
    // 浮动数字布局
    private static LinearLayout floatBtnNumLayout;
    // 浮动置顶按钮布局
    private static LinearLayout floatToTopLayout;
    // 协调布局
    public static CoordinatorLayout coordinatorLayout;
    // AppBar 布局
    public static AppBarLayout appBarLayout;
    // AppBar 的偏移
    public static int appBarOffset = 0;

    private String title = "Title";
    private DdqActivityPresenter presenter;

    /* ========== view section ========== */

    public static LinearLayout getFloatBtnNumLayout()
    {
        // Returns null before initView and after onDestroy, because those are the only places that
        // set this field.
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout()
    {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout()
    {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout()
    {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout()
    {
        return appBarLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout()
    {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton()
    {
        return btnErrorReload;
    }

    /* ========== Lifecycle ========== */

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        // These lookups run before presenter.loadData() below, so anything the presenter starts
        // already gets non-null values from the static getters.
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        // The listener copies each new vertical offset into the static appBarOffset. That value is
        // 0 when the bar is fully expanded and negative as it collapses. onDestroy does not reset
        // it, so it keeps its last value.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i)
            {
                appBarOffset = i;
            }
        });

        // Passing this routes taps to onClick, which calls back() and finishes the activity for
        // this id.
        linear_left_back.setOnClickListener(this);

        // presenter is assigned only in initPresenter, so that method must have run before
        // initView reaches this call.
        presenter.loadData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // 页面统计
        PageStatUtil.recordPage(getApplicationContext(), "\u549a\u549a\u62a2");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // 释放静态的视图，关闭后不再持有本页
        totalNumText = currentNumText = null;
        floatBtnLayout = null;
        floatBtnNumLayout = floatToTopLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    protected void initListeners()
    {

    }

    @Override
    protected void initData()
    {

    }

    /* ========== Override Method ========== */

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_ddq_new;
    }

    @Override
    public void initPresenter()
    {
        // Passes this activity as the IndexDdqTabView, so the presenter reaches the tab bar,
        // pager, indicator, loading view and fragment manager through the getters below.
        presenter = new DdqActivityPresenterImpl(this);
    }


    /* ========== Click Event ========== */

    @Override
    public void onClick(View view)
    {
        // Any id other than the back layout falls through the switch and does nothing.
        switch (view.getId())
        {
            case R.id.linear_left_back:
                back();
                break;
        }
    }

    /* ========== My Method ========== */

    public void back()
    {
        finish();
    }

    @Override
    public RelativeLayout getTabBarLayout()
    {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager()
    {
        return viewpager;
    }

    @Override
    public Activity getPageActivity()
    {
        return this;
    }

    @Override
    public FragmentManager getChildManager()
    {
        return getSupportFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicator()
    {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout()
    {
        return linearLoading;
    }

}
