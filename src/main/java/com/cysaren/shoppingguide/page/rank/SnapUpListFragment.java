/*
 * Shows one category's list of goods inside the rank screen, driven by SnapUpListPresenter, which
 * receives this fragment as its SnapUpListView and reads widgets back through those getters.
 * newInstance stores the category id, inflateView reads it when the layout is inflated,
 * onCreateView binds the views, and initView sets up the recycler and makes the first loadData
 * call. The fragment's own widgets come from the bound fields, while the floating count, to-top
 * and float-button views come from static fields of SnapUpNewActivity. loadData does its work only
 * when the fragment is both visible to the user and prepared.
 */
package com.cysaren.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.cysaren.shoppingguide.page.rank.presenter.ListPresenter;
import com.cysaren.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.cysaren.shoppingguide.ui.fragment.base.BaseFragment;
import com.cysaren.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cysaren.shoppingguide.util.PageStatUtil;
import com.cysaren.shoppingguide.util.log.LogUtil;
import com.cysaren.shoppingguide.util.recycler.SpaceItemDecoration;

public class SnapUpListFragment extends BaseFragment implements SnapUpListView, OnRefreshListener, OnItemClickListener {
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
     * Set to 0 in onPause() and to 1 in onResume(). It is static, so every instance of this fragment shares
     * one value.
     */
    public static int shownFlag = 0;
    /**
     * Stays -1 until inflateView() reads the "cid" argument.
     */
    private int categoryId = -1;
    private LinearLayoutManager layoutManager;
    /**
     * Created in initPresenter(); loadData and onRefresh call it directly, so it has to exist
     * before either of them runs.
     */
    private ListPresenter listPresenter;
    private int pageIndex = 0;

    public static SnapUpListFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        // Stored boxed as a Serializable Integer; inflateView() reads it back with getInt().
        args.putSerializable("cid", categoryId);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        shownFlag = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
        }
    }

    @Override
    protected void loadData() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isUserVisible-->" + isUserVisible);
        // Both flags must hold, so a fragment that is invisible or not yet prepared ignores the
        // call. On the first call that passes, the recycler has no adapter, so the list is
        // initialized and loaded with code 70004. On later calls, for example when returning to
        // the tab, only the presenter's position is updated.
        if (isUserVisible && isPrepared) {
            // Position 1 is kept only on the first-load path; the else branch below overwrites it.
            listPresenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    listPresenter.initList();
                    listPresenter.loadData(70004);
                }
            } else {
                // Example: if rows 12 onward are on screen, the presenter is told 12.
                listPresenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // Tells the RecyclerView that adapter changes do not resize it, so it can skip relayout of
        // itself.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // The decoration gets the application context, the snap-up type and the value 5.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_SNAP_UP, 5));
        // Must be set before loadData() is called, or that call does nothing.
        isPrepared = true;
        loadData();

        // The refresh listener is registered, but the pull-to-refresh gesture is switched off
        // right after.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        // A Bundle without "cid" yields 0 here, replacing the -1 default.
        categoryId = getArguments().getInt("cid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields against the view the superclass returned; any id missing from
        // that view makes bind fail.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        listPresenter = new SnapUpListPresenter(this);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The floating-button getters return the views cached by SnapUpNewActivity.onCreate, so they
     * are null until that activity has been created.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return SnapUpNewActivity.getFloatBtnLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return SnapUpNewActivity.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return SnapUpNewActivity.getTotalNumView();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page statistics are recorded only once the page has started; becoming visible before
        // that records nothing.
        if (isPageStarted) {
            PageStatUtil.recordPage(getContext(),"榜单");
            LogUtil.log("SnapUpListFragment_onVisible---->" + categoryId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; after this, getRecyclerView, getSwipeLayout and the other widget
        // getters return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Reloads with code 70001 instead of the 70004 used for the first load.
        listPresenter.loadData(70001);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return SnapUpNewActivity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return SnapUpNewActivity.getToTopLayout();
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();
        shownFlag = 1;
    }

}
