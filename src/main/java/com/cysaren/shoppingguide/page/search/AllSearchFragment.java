/*
 * Runs the all-goods search page: it inflates its layout, binds its views, and passes them to an
 * AllSearchPresenter through the AllSearchView getters. The presenter does the fetching and
 * searching. Loading starts only when the views are prepared and the page is visible to the user.
 * Clipboard text can be offered as a search: the check runs on every resume, and again on being
 * shown while pendingClipboardCheck is set, which onResume sets and onInvisible clears. Page start
 * and end are reported to StatAgent.
 */
package com.cysaren.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.storage.prefs.SearchHistoryStore;
import com.cysaren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cysaren.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.cysaren.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.cysaren.shoppingguide.ui.fragment.base.BaseFragment;
import com.cysaren.shoppingguide.ui.widget.CleanableEditText;
import com.cysaren.shoppingguide.ui.widget.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.cysaren.shoppingguide.util.system.KeyboardUtil;
import com.cysaren.shoppingguide.util.system.ClipboardHelper;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnItemClickListener, AllSearchView {
    /**
     * Simple class name, passed to StatAgent.onPageStart as the page name.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();
    private AllSearchPresenter presenter;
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    /**
     * Set in onResume and cleared in onInvisible, so onFragmentShown repeats the clipboard check
     * only when a resume has not yet been followed by invisibility.
     */
    private boolean pendingClipboardCheck = false;

    // 剪贴板内容与上次记录不同时，弹窗提示搜索
    private void checkClipboard() {

        // The dialog opens only for clipboard text that is non-empty and differs from the stored
        // last keyword, and that text is stored as soon as the dialog opens, whether the user
        // accepts or not. Example: stored "shoes" and clipboard "bag" give one prompt and store
        // "bag", so the next resume with "bag" still copied shows nothing.
        String lastKeyword = SearchHistoryStore.getLastKeyword();
        final String clipKeyword = ClipboardHelper.getText();
        if (!lastKeyword.equals(clipKeyword)) {
            if (clipKeyword != null && !clipKeyword.equals("")) {
                showSearchDialog(clipKeyword);
                SearchHistoryStore.setLastKeyword(clipKeyword);
            }
        }

    }


    /**
     * Stores the tag under "category_tag" in the arguments, which Android keeps when it recreates
     * the fragment.
     */
    public static AllSearchFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showSearchDialog(final String clipKeyword) {

        // With no attached activity nothing is shown, though checkClipboard has still stored the
        // keyword.
        if (activity != null) {

            String format = "" + clipKeyword + "";
            SpannableString spn = new SpannableString(format);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(""));
            spn.setSpan(foregroundColorSpan, 6, format.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity);
            builder.setMessage(spn);

            // Accepting builds a search entity with act 1 and the clipboard text as both name and
            // description, the same shape setKeyword builds, and hands it to
            // presenter.searchClipboardKeyword.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Goods_Search_Hot_New searchEntity = new Goods_Search_Hot_New();
                    searchEntity.setAct(1);
                    searchEntity.setName(clipKeyword);
                    searchEntity.setDescribe(clipKeyword);
                    if (presenter != null) {
                        presenter.searchClipboardKeyword(searchEntity);
                    }
                }
            });
            // Declining only closes the dialog; because the keyword is already stored, the same
            // text is not offered again.
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create().show();

        }

    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
    }

    /**
     * The check repeats here only if a resume has set the flag and no onInvisible has cleared it
     * since.
     */
    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        if (pendingClipboardCheck) {
            checkClipboard();
        }
    }

    /**
     * Ends the StatAgent page only if the base class marked it started, and clears the flag so
     * being shown again does no clipboard check until the next onResume.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
        pendingClipboardCheck = false;
    }

    /**
     * Loads only when both isUserVisible and isPrepared are true. initView sets isPrepared and
     * then calls this, so a page that is already visible loads as soon as its views are ready.
     * This page has no once-only guard, so each call that passes the check reaches
     * presenter.loadData.
     */
    @Override
    protected void loadData() {
        if (isUserVisible && isPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * The back listener is attached before isPrepared is set, so any load started here finds the
     * views already wired.
     */
    @Override
    protected void initView() {

        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is null after unbind, so the keyboard is hidden only while the view is
                // bound; the activity finishes in either case.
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
     * The presenter gets this fragment as its AllSearchView and reaches the views through the
     * getters below. loadData and setKeyword call it without a null check, so it must exist before
     * they run.
     */
    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
    }

    /**
     * Returns the search box text with outer spaces trimmed, so "  bag " gives "bag"; returns ""
     * once the views are unbound.
     */
    public String getKeyword() {
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }


    /**
     * These getters return the bound views, which are null before binding and after onDestroyView.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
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
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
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

    /**
     * Checks the clipboard straight away, then sets the flag so onFragmentShown can repeat the
     * check until onInvisible clears it.
     */
    @Override
    public void onResume() {
        super.onResume();

        checkClipboard();
        pendingClipboardCheck = true;

        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * After unbind the view fields are null; getKeyword and the back listener allow for that,
     * while setKeyword does not.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 设置搜索关键词并执行搜索
     */
    public void setKeyword(String key_word) {
        // Ignores null or empty input. Otherwise it puts the same text in the edit box and the
        // text view, moves the caret to the end (index 3 for "bag"), and asks the presenter to
        // search. The views and the presenter must exist, so it cannot run before onCreateView or
        // after onDestroyView.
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
    public void onDestroy() {
        super.onDestroy();

    }
}
