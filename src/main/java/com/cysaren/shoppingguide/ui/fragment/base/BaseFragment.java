/*
 * Works out whether the fragment is visible to the user, whether it lives in a pager (user-visible
 * hint) or is switched with show/hide, and turns each change into the onVisible and onInvisible
 * hooks. onCreateView reads the starting state and builds the view in a fixed order:
 * initPresenter, inflateView, ButterKnife binding, then initView. Once rootView exists, each
 * change to visible calls onVisible and then loadData. onResume and onPause repeat onVisible and
 * onInvisible for a fragment that is already visible.
 */
package com.cysaren.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类：先建Presenter，再填充并绑定视图，然后initView；可见时懒加载，
 * 页面在前台且对用户可见时为onVisible
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity activity;
    protected boolean isUserVisible;    //对用户可见
    protected boolean isPrepared;    //视图已初始化
    protected boolean isPageStarted;    //页面统计已开始

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both the hint and the hidden flag count, so a fragment that starts hidden is recorded as
        // not visible.
        isUserVisible = getUserVisibleHint() && !isHidden();
        initPresenter();
        // inflateView must assign rootView, because the binding and the later visibility checks
        // use it.
        inflateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isUserVisible) {
            onInvisible();
            isPageStarted = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With rootView cleared, visibility changes after the view is gone are only recorded, not
        // passed on.
        rootView = null;
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 以show/hide切换的页面，隐藏即不可见
        changeVisible(!hidden);
        if (hidden) {
            onFragmentHidden();
        } else {
            onFragmentShown();
        }
    }

    /**
     * 可见性变化：视图创建后才分发，可见时懒加载
     */
    private void changeVisible(boolean visible) {
        isUserVisible = visible;
        // Before the view exists, only the state is stored, and onCreateView reads the current
        // state again.
        if (rootView == null) {
            return;
        }
        if (visible) {
            onVisible();
            // In this class loadData is called only from here, so it runs on every change to
            // visible, not just the first one.
            loadData();
        } else {
            onInvisible();
            isPageStarted = false;
        }
    }

    public abstract void initPresenter();

    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void loadData();

    protected void onVisible() {
        isPageStarted = true;
        onLazyCheck();
        reportExposure();
    }

    protected void onInvisible() {
    }

    protected void onLazyCheck() {
    }

    protected void reportExposure() {
    }

    public void onFragmentShown() {
    }

    public void onFragmentHidden() {
    }
}
