/*
 * Shows one home-page category as a two-column grid of goods that can be pulled to refresh.
 * newInstance packs the category id and name into arguments, and inflateView reads them back while
 * inflating the layout. initView sets up the grid and then calls loadData, which only runs once
 * the tab is both visible and prepared. The fragment is the view provider for
 * CategoryPresenterImpl: the presenter fetches and binds data through the getters here, while the
 * floating views come from IndexHomeFragment. onVisible and onInvisible start and end page
 * statistics under the category name.
 */
package com.cysaren.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.cysaren.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.cysaren.shoppingguide.ui.fragment.base.BaseFragment;
import com.cysaren.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cysaren.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cysaren.shoppingguide.util.PageStatUtil;
import com.cysaren.shoppingguide.util.log.LogUtil;
import com.cysaren.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * @function 首页分类Fragment.
 */

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener
        , IndexHeaderViewProvider {
    IndexHomeFragment indexHomeFragment = new IndexHomeFragment();
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;//列表视图
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;//排序按钮
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;//错误布局
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//加载动画布局
    private CategoryPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Both values stay "" when the argument is missing or empty, because inflateView only
     * overwrites them with a non-empty value.
     */
    private String categoryId = "";//分类id值
    private String categoryName = "";

    /**
     * Builds the fragment with both values stored as strings, so an id of 12 is stored as "12". A
     * null name becomes "null" through concatenation, so inflateView will accept it as a real
     * name.
     */
    public static HomeCategoryFragment newInstance(String category_name, int
            category_id) {
        Bundle bundle = new Bundle();
        bundle.putString("category_id", "" + category_id);//分类id
        bundle.putString("category_name", "" + category_name);//页面名称
        HomeCategoryFragment todayCategoryFragment = new
                HomeCategoryFragment();
        todayCategoryFragment.setArguments(bundle);
        return todayCategoryFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page-end stats are sent only while isPageStarted is true.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void loadData() {
        // Both flags must be true; initView sets isPrepared only after the views are configured,
        // so a call before that, or while the tab is hidden, does nothing.
        if (!isUserVisible || !isPrepared) {
            return;
        } else {
            // Page 1 is set first, and only the else branch replaces it.
            presenter.setPage(1);
            // A null adapter marks the first load: the presenter creates and attaches an adapter,
            // then fetches with code 70002. Later calls skip fetching and only reset the page to
            // the first visible position, for example 6 when the seventh item is at the top.
            if (recyclerGoodsList.getAdapter() == null) {// 初始化 adapter
                presenter.initAdapter();
                presenter.bindAdapter();
                presenter.loadData(70002);// 首次加载
            } else {
                presenter.setPage(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two items per row; the presenter reaches this same manager through getLayoutManager.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext()
                , SpaceItemDecoration.TYPE_HOME_CATEGORY, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The flag is raised only after the recycler and refresh listener are ready, and loadData
        // is then retried because it returns early until this point.
        isPrepared = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment and works through its provider getters; loadData
        // dereferences presenter, so this must run first.
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getPageTitle() {
        return categoryName;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLine() {
        // The cut line and the float views below come from static getters on IndexHomeFragment,
        // so every tab shares the same view objects.
        return IndexHomeFragment.getCutLine();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // StatAgent gets the name with a "首页列表_" prefix, while StatService and PageStatUtil get
        // the bare name; a category named "shoes" is reported to StatAgent as "首页列表_shoes".
        StatAgent.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(activity.getApplicationContext(), categoryName);
        PageStatUtil.recordPage(getContext(), categoryName);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields stay null until this call, which fills them through
        // HomeCategoryFragment$$ViewBinder from the view the superclass returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance; empty values leave the "" defaults in place.
        String cId = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(cId)) {
            categoryId = cId;
        }
        String cName = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(cName)) {
            categoryName = cName;
        }
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind once the view hierarchy is torn
        // down.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with code 70001, unlike the 70002 first load in loadData.
        presenter.loadData(70001);// 刷新
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onItemClick(int position) {
    }
}
