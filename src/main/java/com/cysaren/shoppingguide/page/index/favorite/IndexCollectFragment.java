/*
 * Shows a logged-in user's saved goods list. The page logic lives in a CollectPresenterImpl, and
 * this fragment only supplies views and lifecycle events to it. The fragment binds its widgets
 * when the view is created and exposes them through the CollectView getters. It forwards setup,
 * visibility and pull-to-refresh to presenter.init and presenter.load. The presenter must be built
 * in initPresenter before initView, onVisible or onRefresh run. Bound fields are valid only
 * between ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView. The first time
 * the page becomes visible, a user who is not logged in is sent to the login activity.
 */
package com.cysaren.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.page.favorite.CollectView;
import com.cysaren.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.cysaren.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.cysaren.shoppingguide.page.personal.login.UserLoginActivity;
import com.cysaren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cysaren.shoppingguide.util.PageStatUtil;
import com.cysaren.shoppingguide.util.log.LogUtil;
import com.cysaren.shoppingguide.util.common.UserLoginUtil;

/**
 * Implements CollectView so the presenter can reach widgets and the host activity, and implements
 * OnRefreshListener so pulls on the swipe layout come back to it. onClick is empty, so clicks
 * registered on this listener do nothing.
 */
public class IndexCollectFragment extends BaseChildFragment
        implements
        View.OnClickListener,
        OnRefreshListener, CollectView {

    /**
     * Filled by IndexCollectFragment$$ViewBinder from the inflated layout and nulled on
     * onDestroyView. Outside that window they are null.
     */
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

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
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;


    /**
     * Starts as the "Title" default, which is what onVisible records if it runs before initView.
     * initView replaces it and also shows it in the header.
     */
    private String title = "Title";
    private CollectPresenter presenter;
    /**
     * Set true after the first check in either branch and never cleared, so the login prompt
     * appears at most once per fragment instance.
     */
    private boolean loginChecked = false;


    /**
     * If the user is logged out, opens UserLoginActivity through the host activity. The fragment
     * does not wait for a result, and a later logout in the same instance will not reopen the
     * login screen. It calls getActivity() without a null check, so it must only run while the
     * fragment is attached; onVisible is its only caller.
     */
    private void checkLogin() {

        if (!loginChecked) {
            if (!UserLoginUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * The title is stored under the "tag" argument key. The title field itself is set to a fixed
     * string in initView, not from this argument.
     */
    public static IndexCollectFragment newInstance(String title) {
        IndexCollectFragment fragment = new IndexCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This getter and the others like it hand bound views to the presenter. They return null
     * before binding and after onDestroyView.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }


    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible) {
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    /**
     * presenter stays null until this runs. initView, onVisible and onRefresh all dereference it,
     * so this must come first.
     */
    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    protected void loadData() {
        if (isUserVisible && isPrepared) {
            try {
                isUserVisible = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    /**
     * Runs only while the user can see the page. It loads with 70001, then runs the login check,
     * then records the page under the current title. Before initView runs, that title is still the
     * "Title" default.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isUserVisible) {
            presenter.load(70001);
            LogUtil.info("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatUtil.recordPage(getContext(), title);
        }
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isUserVisible) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container,
                savedInstanceState);
        // Fills the @Bind fields from the root view that super returns, through
        // IndexCollectFragment$$ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Uses bound fields, so it must run after onCreateView has bound them. isPrepared is raised
     * first so loadData at the end sees the view as ready. presenter.init runs before the first
     * load.
     */
    @Override
    protected void initView() {
        isPrepared = true;
        // Registers this fragment so that a pull on the swipe layout calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        presenter.init();
        // The first load uses code 70002. Later loads from onVisible and onRefresh use 70001.
        presenter.load(70002);
        loadData();
    }


    /**
     * attachToRoot is false, so the container attaches the view itself.
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_collect,
                container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super has torn down the view, clearing every bound field. A presenter
        // callback that arrives after this gets null from the getters.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads with the same code onVisible uses.
        presenter.load(70001);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an activity, so callers should check
        // for null.
        return getActivity();
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }
}
