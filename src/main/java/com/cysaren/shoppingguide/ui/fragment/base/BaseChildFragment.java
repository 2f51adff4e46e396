package com.cysaren.shoppingguide.ui.fragment.base;

/**
 * 首页底部Tab的Fragment基类：Tab以show/hide切换，隐藏即不可见
 */
public abstract class BaseChildFragment extends BaseFragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisible(!hidden);
    }
}
