// A small stand-in for the outside SwipeToLoadLayout library (com.aspsine.swipetoloadlayout),
// written from its callers.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 下拉刷新布局,唯一的子 View 是内容(swipe_target);交给 SwipeRefreshLayout 处理,
 * 刷新状态用它自己的 setRefreshing/isRefreshing
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {

    /**
     * Unlike the library's SwipeToLoadLayout, which is a ViewGroup with a load-more footer, this
     * stub builds on SwipeRefreshLayout and offers no load-more.
     */
    private OnTouchListener touchListener;
    private boolean refreshOffInDrag;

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
     * 与原布局一样：拖动的每个触摸事件先交给这里设的监听，它返回false时再自己处理
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null && touchListener.onTouch(this, event)) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            refreshOffInDrag = false;
        }
        refreshOffInDrag |= !isEnabled();
        return super.dispatchTouchEvent(event);
    }

    /**
     * 拖动中刷新关过，这次拖动就不再拉出刷新：嵌套滚动只交给外层（如 AppBarLayout）
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (refreshOffInDrag) {
            dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
        } else {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !refreshOffInDrag && super.onInterceptTouchEvent(event);
    }

    /**
     * 下拉刷新开关
     */
    public void setRefreshEnabled(boolean enabled) {
        // Turns the whole view off with setEnabled, whereas the library only toggles its refresh
        // flag.
        setEnabled(enabled);
    }
}
