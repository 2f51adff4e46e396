// A small stand-in for the outside SwipeToLoadLayout library (com.aspsine.swipetoloadlayout),
// written from its callers.
package com.aspsine.swipetoloadlayout;

/**
 * 下拉刷新回调
 */
public interface OnRefreshListener {

    void onRefresh();
}
