/*
 * Runs the search landing page: the search bar, suggested words, and tag flows of hot terms,
 * categories and past searches. Its views reach a DtkSearchPresenter through the DtkSearchView
 * getters, and the presenter does the loading and searching. The first load happens once, when the
 * views are prepared and the page is visible to the user; dataLoaded keeps it from repeating. The
 * history is refreshed on every onFragmentShown. setKeyword fills the search bar and starts a
 * search.
 */
package com.cysaren.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cysaren.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.cysaren.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.cysaren.shoppingguide.ui.fragment.base.BaseFragment;
import com.cysaren.shoppingguide.ui.widget.CleanableEditText;
import com.cysaren.shoppingguide.util.system.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnItemClickListener, DtkSearchView {

    /**
     * Simple class name, passed to StatAgent.onPageStart as the page name.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    private DtkSearchPresenter presenter;
    //退出
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    //关键词搜索条
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    //搜索提供相似词
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    //热门
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    //品类
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    //历史记录
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;

    /**
     * Set after the first successful loadData, so later calls skip the presenter loads.
     */
    private boolean dataLoaded = false;

    /**
     * Stores the tag under "category_tag" in the arguments, which Android keeps when it recreates
     * the fragment.
     */
    public static DtkSearchFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();

    }

    /**
     * Refreshes the history each time the page is shown, since searches made elsewhere can change
     * it after the one-time load.
     */
    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        presenter.refreshHistory();
    }

    /**
     * Ends the StatAgent page only if the base class marked it started.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void loadData() {

        // Both flags must be true. initView sets isPrepared and calls this, so a page that is
        // already visible loads as soon as its views are ready.
        if (isUserVisible && isPrepared) {

            // The data and history are loaded together once per fragment instance; a second
            // visible call does nothing.
            if (!dataLoaded) {
                presenter.loadData();
                presenter.loadHistory();
                dataLoaded = true;
            }

        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * The back listener is attached before isPrepared is set, so any load started here finds the
     * views wired.
     */
    @Override
    protected void initView() {

        //退出
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search box is null after unbind, so the keyboard is hidden only while the
                // view is bound; the activity finishes in either case.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hide(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        isPrepared = true;
        loadData();
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * The presenter gets this fragment as its DtkSearchView. onFragmentShown, loadData and
     * setKeyword use it without a null check, so it must exist before they run.
     */
    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Returns the search box text with outer spaces trimmed, so "  bag " gives "bag"; returns ""
     * once the views are unbound.
     */
    public String getKeyword() {
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }

    /**
     * 设置搜索关键词并执行搜索
     */
    public void setKeyword(String key_word) {
        // Ignores null or empty input. Otherwise it builds a search entity with act 1 and the
        // keyword as name and description, shows the keyword in both views, puts the caret at the
        // end, and asks the presenter to search. The views must be bound when this is called.
        if (key_word != null && !key_word.equals("")) {
            if (key_word.length() > 0) {
                Goods_Search_Hot_New searchEntity = new Goods_Search_Hot_New();
                searchEntity.setAct(1);
                searchEntity.setName(key_word);
                searchEntity.setDescribe(key_word);
                edtSearchKeyword.setText(key_word);
                tvSearchKeyword.setText(key_word);
                edtSearchKeyword.setSelection(key_word.length());
                presenter.search(searchEntity);
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Gives the presenter the host activity's launch intent; this needs an attached activity,
     * since activity is dereferenced here.
     */
    @Override
    public Intent getHostIntent() {
        return activity.getIntent();
    }

    /**
     * These getters return the bound views, which are null before binding and after onDestroyView.
     */
    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
