// A small stand-in for the outside SwipeToLoadLayout library (com.aspsine.swipetoloadlayout),
// written from its callers.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局,唯一的子 View 是内容(swipe_target);交给 SwipeRefreshLayout 处理,
 * 刷新状态用它自己的 setRefreshing/isRefreshing
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 参数写全名:类内的简单名 OnRefreshListener 是继承来的 SwipeRefreshLayout.OnRefreshListener
    public void setOnRefreshListener(final com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        if (listener == null) {
            super.setOnRefreshListener(null);
            return;
        }
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * 下拉刷新开关
     */
    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
