package com.cysaren.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 首页两列网格间距:列之间、左右两边和每项底部都留 space
 */
public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param space 间距(dp)
     */
    public HomeSpaceItemDecoration(Context context, int space) {
        this.space = Math.round(space * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, space);
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = lp.getSpanIndex();
            outRect.left = space - spanIndex * space / spanCount;
            outRect.right = (spanIndex + lp.getSpanSize()) * space / spanCount;
        }
    }
}
