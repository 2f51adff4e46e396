/*
 * Vertical tab item that keeps its own checked flag and mirrors it into the view's selected state,
 * so selectors keyed on selected show the check; toggle flips the flag through setChecked.
 */
package com.cysaren.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;

/**
 * 竖向 Tab 的一项
 */
public class TabView extends VerticalTabItem {

    private boolean checked = false;

    public TabView(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Empty holder types with no fields.
     */
    public static class TabBadgeInfo {
    }

    public static class TabInfo {
    }
}
