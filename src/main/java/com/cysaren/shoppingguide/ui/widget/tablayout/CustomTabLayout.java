package com.cysaren.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 可滚动的 TabLayout:选中与未选中的标题字号不同,滚动到选中 Tab 时可加一个横向偏移
 */
public class CustomTabLayout extends TabLayout {

    // 未设置时为 -1,不改字号
    private float selectedTextSize = -1;
    private float normalTextSize = -1;
    private int scrollOffset = 0;
    // onLayout 里 HorizontalScrollView 会以当前位置调用 scrollTo,此时不能再加偏移
    private boolean inLayout = false;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                applyTextSize();
            }

            @Override
            public void onTabUnselected(Tab tab) {
                applyTextSize();
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /**
     * 设置选中与未选中 Tab 标题的字号(sp)
     */
    public void setTextSize(float selectedSp, float normalSp) {
        selectedTextSize = selectedSp;
        normalTextSize = normalSp;
        applyTextSize();
    }

    /**
     * 滚动到选中 Tab 时的横向偏移(px)
     */
    public void setScrollOffset(int offsetPx) {
        scrollOffset = offsetPx;
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        // TabView 测量时会重设自带标题的字号,所以标题用自定义 TextView
        if (tab.getCustomView() == null) {
            TextView textView = new TextView(getContext());
            textView.setId(android.R.id.text1);
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(1);
            ColorStateList colors = getTabTextColors();
            if (colors != null) {
                textView.setTextColor(colors);
            }
            tab.setCustomView(textView);
        }
        super.addTab(tab, position, setSelected);
        applyTextSize();
    }

    @Override
    public void scrollTo(int x, int y) {
        if (inLayout) {
            super.scrollTo(x, y);
        } else {
            super.scrollTo(Math.max(0, x + scrollOffset), y);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        inLayout = true;
        try {
            super.onLayout(changed, l, t, r, b);
        } finally {
            inLayout = false;
        }
    }

    private void applyTextSize() {
        if (selectedTextSize < 0 || normalTextSize < 0) {
            return;
        }
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null || tab.getCustomView() == null) {
                continue;
            }
            View title = tab.getCustomView().findViewById(android.R.id.text1);
            if (title instanceof TextView) {
                ((TextView) title).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        tab.isSelected() ? selectedTextSize : normalTextSize);
            }
        }
    }
}
