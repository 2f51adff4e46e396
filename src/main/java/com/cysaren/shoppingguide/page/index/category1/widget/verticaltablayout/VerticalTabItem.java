/*
 * Abstract FrameLayout base for one vertical tab entry; concrete subclasses must supply the
 * Checkable methods, which are not implemented here.
 */
package com.cysaren.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 抽象类
 */
public abstract class VerticalTabItem extends FrameLayout implements Checkable {
    public VerticalTabItem(Context context) {
        super(context);
    }
}
