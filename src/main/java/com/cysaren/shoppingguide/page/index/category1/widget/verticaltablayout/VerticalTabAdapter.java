/*
 * Declares what a vertical tab layout asks of its data source: the tab count and, for each
 * position, an item type, height, badge and tab info.
 */
package com.cysaren.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * 控制适配器
 */
public interface VerticalTabAdapter {

    int getCount();

    int getItemType(int position);

    int getTabHeight(int position);

    TabView.TabBadgeInfo getBadge(int position);

    TabView.TabInfo getTab(int position);

}
