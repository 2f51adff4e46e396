/*
 * Loads a paged goods list from one API path into its own GoodsListAdapter and keeps the
 * surrounding views in step. load requests page 1 and replaces the list. Scrolling to the last row
 * requests page + 1 and appends it, until the adapter holds total items. Each answer clears the
 * loading flag, hides the loading layout and stops the swipe refresh before the empty or error
 * layout is shown. The setters return this for chaining and belong before load.
 */
package com.cysaren.shoppingguide.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cysaren.shoppingguide.model.GoodsPageBean;
import com.cysaren.shoppingguide.network.ApiClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 商品列表的分页加载：首次加载、下拉刷新、到底加载下一页，
 * 加载中/出错/为空的布局，以及浮动按钮（当前/总数与回到顶部）
 */
public class GoodsListLoader extends RecyclerView.OnScrollListener {

    private final RecyclerView recycler;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private final String path;
    /**
     * The map keeps insertion order, so parameters are sent in the order given. setParam on an
     * existing key replaces its value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private View loadingLayout, errorLayout, emptyLayout;
    private SwipeToLoadLayout swipeLayout;
    private View floatButton, floatNum, toTop;
    private TextView currentText, totalText;
    private int page = 0;
    private int total = 0;
    /**
     * This flag is set while a request is in flight, so repeated scroll callbacks at the bottom
     * don't start another page request.
     */
    private boolean loading = false;
    private final View.OnClickListener toTopClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            recycler.scrollToPosition(0);
            show(floatButton, false);
        }
    };

    public GoodsListLoader(RecyclerView recycler, String path, String... keyValues) {
        this.recycler = recycler;
        this.path = path;
        // Values are read in pairs, and a trailing unpaired value is dropped: cid, 3, sort gives
        // only cid=3.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
    }

    public GoodsListLoader setParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * 加载中、出错（其重新加载按钮）、为空时显示的布局，均可为null
     */
    public GoodsListLoader setStateViews(View loading, View error, View reloadButton, View empty) {
        loadingLayout = loading;
        errorLayout = error;
        emptyLayout = empty;
        if (reloadButton != null) {
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    load(true);
                }
            });
        }
        return this;
    }

    public GoodsListAdapter getAdapter() {
        return adapter;
    }

    public GoodsListLoader setRanked(boolean ranked) {
        adapter.setRanked(ranked);
        return this;
    }

    public GoodsListLoader setSwipeLayout(SwipeToLoadLayout swipe) {
        swipeLayout = swipe;
        return this;
    }

    public GoodsListLoader setFloatViews(View button, View numLayout, TextView current, TextView totalView, View toTopLayout) {
        floatButton = button;
        floatNum = numLayout;
        currentText = current;
        totalText = totalView;
        toTop = toTopLayout;
        return this;
    }

    /**
     * 列表挂上适配器与滚动监听；适配器不为空即表示已初始化
     */
    public void bind() {
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(this);
    }

    /**
     * 从第1页重新加载；showLoading 时显示加载中布局，它在回答到达时才收起
     */
    public void load(boolean showLoading) {
        // Only the first load binds, because later calls find the adapter already set.
        if (recycler.getAdapter() == null) {
            bind();
        }
        if (showLoading) {
            show(loadingLayout, true);
        }
        // Any earlier error layout is hidden before the request. The reload button also comes
        // here, with showLoading set to true.
        show(errorLayout, false);
        request(1);
    }

    /**
     * 浮动按钮可由几页共用：显示或滚动的页写入自己的序号与总数，顶指向自己的列表
     */
    public void setCurrentPosition(int position) {
        if (currentText != null) {
            currentText.setText(String.valueOf(position + 1));
        }
        if (totalText != null) {
            totalText.setText(String.valueOf(total));
        }
        if (toTop != null) {
            // Reassigning the listener makes the shared button scroll whichever list last reported
            // its position.
            toTop.setOnClickListener(toTopClick);
        }
    }

    private void request(final int requestPage) {
        loading = true;
        // The array has two slots per parameter plus two for page, so two parameters give six
        // slots ending with page and its number.
        String[] keyValues = new String[params.size() * 2 + 2];
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            keyValues[i++] = entry.getKey();
            keyValues[i++] = entry.getValue();
        }
        keyValues[i++] = "page";
        keyValues[i] = String.valueOf(requestPage);
        ApiClient.get(path, GoodsPageBean.class, new ApiClient.Callback<GoodsPageBean>() {
            @Override
            public void onSuccess(GoodsPageBean data) {
                loading = false;
                // page moves forward only on success, so a failed page is requested again on the
                // next scroll event at the bottom.
                page = requestPage;
                total = data.getTotal();
                if (requestPage == 1) {
                    adapter.setList(data.getList());
                } else {
                    adapter.addList(data.getList());
                }
                finish();
                // The empty layout depends on the server's total, not on the list size.
                show(emptyLayout, total == 0);
                if (totalText != null) {
                    totalText.setText(String.valueOf(total));
                }
            }

            @Override
            public void onFailure(Exception e) {
                loading = false;
                finish();
                show(errorLayout, true);
            }
        }, keyValues);
    }

    private void finish() {
        show(loadingLayout, false);
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // This needs a LinearLayoutManager; any other layout manager fails this cast.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // 滚过第一屏后显示浮动按钮
        show(floatButton, first > 0 && first >= recyclerView.getChildCount());
        show(floatNum, true);
        // The counter shows the last visible row plus one: with rows 0 to 9 on screen it reads 10.
        setCurrentPosition(last);
        // For example, after page 1 brings 20 of 57 items, reaching row 19 requests page 2.
        if (!loading && last >= adapter.getItemCount() - 1 && adapter.getItemCount() < total) {
            request(page + 1);
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
