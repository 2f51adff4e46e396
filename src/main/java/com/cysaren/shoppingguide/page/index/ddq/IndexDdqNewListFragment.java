/*
 * Shows the goods list for one rush-buy round inside a lazily loaded fragment. newInstance stores
 * the round in the arguments, inflateView reads it back, onCreateView binds the views, and
 * initView sets up the list, marks the page prepared and tries the first load. loadData and
 * onRefresh ask the presenter for data with different request codes. A touch listener on the
 * pull-to-refresh layout decides between expanding the shared app bar and allowing a refresh. The
 * static resumed flag, and IndexDdqNewFragment's static scrollOffset and app bar, are shared by
 * every instance.
 */
package com.cysaren.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.model.RushBuyRoundBean;
import com.cysaren.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.cysaren.shoppingguide.page.index.ddq.presenter.ListPresenterImpl;
import com.cysaren.shoppingguide.ui.fragment.base.BaseFragment;
import com.cysaren.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cysaren.shoppingguide.util.PageStatUtil;
import com.cysaren.shoppingguide.util.log.LogUtil;
import com.cysaren.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * One goods list page per rush-buy round, and the presenter drives it through IndexDdqListView.
 * The error, loading and empty-base views belong to this page. The float button, coordinator and
 * app bar layouts come from the static getters of IndexDdqNewFragment, so every list page shares
 * them.
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqListView {
    /**
     * Static, so all list pages share one value: onResume sets it to 1 and onPause to 0, and a
     * pause on any page clears it even while another page is resumed.
     */
    public static int resumed = 0;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//下拉刷新
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;//RecyclerView
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;//异常提示基础布局
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;//异常重新加载布局
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//正在加载
    private LinearLayoutManager layoutManager;//线性布局管理器
    private DdqListPresenter presenter;//Presenter
    /**
     * Starts as an empty bean so that roundBean is non-null before inflateView replaces it with
     * the round from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageIndex = 0;

    public IndexDdqNewListFragment() {

    }

    /**
     * The round is stored as a Serializable under the key rushBuyRound, the same key inflateView
     * reads, so the two keys must stay the same.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean) {
        Bundle info = new Bundle();
        info.putSerializable("rushBuyRound", roundBean);

        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(info);
        return fragment;
    }


    @Override
    public void onPause() {
        super.onPause();
        resumed = 0;
    }

    @Override
    protected void onLazyCheck() {
        super.onLazyCheck();
        if (isPageStarted && roundBean.getRound_show() != null) {
        }
    }

    @Override
    protected void loadData() {
        // Runs only when both flags are true. initView sets isPrepared and then calls this
        // method directly.
        if (isUserVisible && isPrepared) {
            // Position 1 stays in place on the first-load path; the other branch overwrites it at
            // once.
            presenter.setCurrentPosition(1);

            // A missing adapter marks the first load, so the presenter builds the list and then
            // loads with the first-load code. Once an adapter is set, nothing is fetched and the
            // presenter only learns the first visible row, for example 12 when the user left row
            // 12 at the top, or -1 when no row is visible.
            if (recyclerGoodsList.getAdapter() == null) {
                // With no activity nothing is loaded and the adapter stays null, so the next call
                // while visible tries the first load again.
                if (activity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // Tells the RecyclerView that adapter changes do not alter its own size, so item updates
        // do not force a layout of the whole view.
        recyclerGoodsList.setHasFixedSize(true);
        // A vertical, non-reversed manager; later loadData calls read the first visible row from
        // it.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getHostActivity().getApplicationContext(), 10018, 15));
        isPrepared = true;
        loadData();
        // Refresh gestures go to onRefresh; the listener is attached only after the first load
        // request has been made.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Returning false leaves the event unconsumed, so the swipe layout still runs its own
        // touch handling after this listener has updated the refresh flag.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Raw screen coordinates, truncated to whole pixels.
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                // Only DOWN and MOVE are handled; UP and CANCEL leave the stored coordinates as
                // they are.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = rawX;
                        lastRawY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = rawX - lastRawX;
                        int offsetY = rawY - lastRawY;
                        lastRawX = rawX;
                        lastRawY = rawY;
                        // A positive offset means the finger moved down since the previous DOWN
                        // or MOVE event. For example, from y 300 to 320 gives an offset of 20.
                        if (offsetY > 0) {
                            // While the shared scrollOffset is negative, a downward drag first
                            // expands the shared app bar with animation and blocks refresh. Once
                            // scrollOffset is zero or more, the same drag may start a refresh. An
                            // upward drag leaves the refresh flag as the last downward drag set
                            // it.
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        // Logged on every MOVE, whether or not the drag went downward.
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                }
                return false;
            }
        });

    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its IndexDdqListView; loadData and onRefresh call
        // presenter without a null check, so this must have run before them.
        presenter = new ListPresenterImpl(this);
    }

    /**
     * 获得当前的Activity
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    /**
     * 获取下拉刷新布局
     */
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * 获得RecyclerView的线性布局管理器
     */
    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * 获得当前的数据为空时的显示布局
     */
    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * 获得悬浮按钮布局
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    /**
     * 获得悬浮按钮的序号布局
     */
    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    /**
     * 获得"回到顶部"布局
     */
    @Override
    public LinearLayout getToTopLayout() {
        return IndexDdqNewFragment.getToTopLayout();
    }

    /**
     * 获得协调者布局
     */
    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    /**
     * 获得AppBar布局
     */
    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through the matching ViewBinder; until this runs, the bound
        // getters return null.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);

        // Needs the arguments that newInstance sets; a fragment made with the bare constructor has
        // none.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so after this the bound getters such as
        // getRecyclerView return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh uses a different request code from the first load and does not call
        // initList.
        presenter.loadData(70001);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * These hold the raw coordinates of the previous DOWN or MOVE event and start at 0.
     */
    int lastRawX = 0, lastRawY = 0;

    @Override
    protected void reportExposure() {
        super.reportExposure();
        if (isPageStarted && roundBean.getRound_show() != null) {
            // Recorded only once the page has started and the round has a round_show value, the
            // same condition onLazyCheck tests.
            PageStatUtil.recordPage(getContext(), "咚咚抢");
        }
    }
}
