package com.cysaren.shoppingguide.ui.fragment.base;

/**
 * 首页底部Tab的Fragment基类，Tab以show/hide切换
 */
public abstract class BaseChildFragment extends BaseFragment {
}
