// A small stand-in for the outside SwipeToLoadLayout library (com.aspsine.swipetoloadlayout),
// written from its callers.
package com.aspsine.swipetoloadlayout;

/**
 * 上拉加载更多回调
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
