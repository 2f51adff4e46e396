/*
 * Shows the goods list for one rush-buy round. newInstance stores the round in the arguments, and
 * inflateView inflates the layout and reads the round back. initView then sets up the recycler,
 * marks the fragment prepared and calls loadData. ListPresenterImpl gets this fragment as its
 * IndexDdqListView and reaches the recycler, swipe layout, error, loading and empty views through
 * the getters. The float-button and app bar getters forward to DdqActivity's static fields.
 * Pull-to-refresh goes to onRefresh, and reportExposure records a page statistic.
 */
package com.cysaren.shoppingguide.page.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.model.RushBuyRoundBean;
import com.cysaren.shoppingguide.page.index.ddq.presenter.ListPresenterImpl;
import com.cysaren.shoppingguide.page.index.ddq.IndexDdqListView;
import com.cysaren.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.cysaren.shoppingguide.ui.fragment.base.BaseFragment;
import com.cysaren.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cysaren.shoppingguide.util.PageStatUtil;
import com.cysaren.shoppingguide.util.recycler.SpaceItemDecoration;

public class DdqListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqListView
{

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Created in initView and read again by loadData and getLayoutManager, so it is null before
     * initView runs.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Assigned only in initPresenter. onRefresh and loadData call it with no null check, so
     * initPresenter must run before either of them.
     */
    private DdqListPresenter presenter;

    /**
     * Starts as an empty bean and is replaced in inflateView by the bean from the arguments.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    /**
     * Set to 1 in onResume() and back to 0 in onPause(). It is static, so all instances share it and it
     * reflects whichever instance ran last.
     */
    public static int fragmentVisible = 0;
    private int pageIndex = 0;

    /**
     * The round travels in the arguments bundle under "rushBuyRound", and inflateView reads it back
     * with the same key. The two keys must stay identical.
     */
    public static DdqListFragment newInstance(RushBuyRoundBean roundBean)
    {

        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", roundBean);

        DdqListFragment fragment = new DdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // The @Bind fields are filled only after the super call returns, and ButterKnife.unbind in
        // onDestroyView nulls them again.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Within this class, getArguments() is set only by newInstance, so a fragment created
        // another way has no bundle to read here.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    protected void initView()
    {
        recyclerGoodsList.setHasFixedSize(true);
        // The layout manager must be set before loadData below, because its else branch reads
        // layoutManager.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10023, 15));

        // loadData does nothing until isPrepared is true, so the flag must be set first.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onLazyCheck()
    {
        super.onLazyCheck();
        if (isPageStarted && rushBuyRound.getRound_show() != null)
        {
        }
    }

    int pendingLoadCount = 0;
    int refreshCount = 0;

    /**
     * 懒加载
     */
    @Override
    protected void loadData()
    {
        // Both the visibility flag and the setup flag from initView must be true; otherwise the
        // call does nothing.
        if (isUserVisible && isPrepared)
        {
            // Position 1 is the value used only for a first load, and the else branch overwrites
            // it when an adapter already exists. Example: if the list is scrolled so that item 7
            // is the first visible row, the presenter ends up with 7. When no row is visible, it
            // ends up with -1, which is RecyclerView.NO_POSITION.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null)
            {
                // If activity is null, nothing loads and the adapter stays null, so the next call
                // tries again.
                if (activity != null)
                {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            }
            else
            {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh()
    {
        // Passes a different code from the first load in loadData.
        presenter.loadData(70001);
    }

    /* ========== view section ========== */

    @Override
    public void onItemClick(int position)
    {
    }

    /* ========== 生命周期 ========== */

    @Override
    public void onResume()
    {
        super.onResume();
        fragmentVisible = 1;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        fragmentVisible = 0;
    }

    /* ========== interface ========== */

    @Override
    public Activity getHostActivity()
    {
        // activity is inherited. loadData checks it for null before loading, while this getter
        // returns it unchecked.
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView()
    {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean()
    {
        // Returns what inflateView read from the arguments, or the initial empty bean if
        // inflateView has not run yet.
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout()
    {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager()
    {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout()
    {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout()
    {
        // These getters return DdqActivity's static views. They are null until
        // DdqActivity.initView has run.
        return DdqActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout()
    {
        return DdqActivity.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getToTopLayout()
    {
        return DdqActivity.getFloatToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout()
    {
        return DdqActivity.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout()
    {
        return DdqActivity.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorLayout()
    {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout()
    {
        return linearLoading;
    }

    @Override
    public void initPresenter()
    {
        // Passes this fragment as the IndexDdqListView, so the presenter reads the views and the
        // round through the getters above.
        presenter = new ListPresenterImpl(this);
    }

    /* ========== 统计 ========== */

    @Override
    protected void reportExposure()
    {
        super.reportExposure();
        // Records only when the page has started and the round has a round_show value; a bean
        // without that value records nothing.
        if (isPageStarted && rushBuyRound.getRound_show() != null)
        {
            PageStatUtil.recordPage(getContext(), "\u549a\u549a\u62a2");
        }
    }

    @Override
    public Button getErrorReloadButton()
    {
        return btnErrorReload;
    }
}
