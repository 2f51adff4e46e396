/*
 * Fixes the startup order for subclasses. The launching intent is cached, the layout from
 * getLayoutId is set and bound with ButterKnife, and then initPresenter, initView, initListeners
 * and initData run in that order.
 */
package com.cysaren.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity基类：设置并绑定布局，再依次initPresenter、initView、initListeners、initData
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(getLayoutId());
        // Binding happens before the init hooks, so the bound views are already available to the
        // presenter and to initView.
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initListeners();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void initListeners();

    protected abstract void initData();
}
