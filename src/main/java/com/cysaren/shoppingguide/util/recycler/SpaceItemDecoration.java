package com.cysaren.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距:type 为 10005、10014 时按两列网格(列之间各留一半间距,需 GridLayoutManager),
 * 其余为单列列表;每项底部留 space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_HOME_CATEGORY = 10005;
    public static final int TYPE_SNAP_UP = 10014;

    private final int type;
    private final int space;

    /**
     * @param space 间距(dp)
     */
    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        this.space = Math.round(space * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, space);
        boolean grid = type == TYPE_HOME_CATEGORY || type == TYPE_SNAP_UP;
        // 只有网格布局才分列
        if (grid && parent.getLayoutManager() instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = lp.getSpanIndex();
            outRect.left = spanIndex * space / spanCount;
            outRect.right = space - (spanIndex + lp.getSpanSize()) * space / spanCount;
        }
    }
}
