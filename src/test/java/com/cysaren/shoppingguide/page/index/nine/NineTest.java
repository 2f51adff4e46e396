/*
 * Robolectric tests of the 9块9 tab of IndexActivity against the ServerTest server. openTab stores
 * the tab fragment, and goods reads the loaded list of the child page whose cid argument matches.
 * Tests check the category tabs, the titles on each page, refresh, error and reload on both the
 * tab and a single page, and the two top navigation entries.
 */
package com.cysaren.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cysaren.shoppingguide.ServerTest;
import com.cysaren.shoppingguide.page.ddq.DdqActivity;
import com.cysaren.shoppingguide.page.index.aindex.IndexActivity;
import com.cysaren.shoppingguide.page.rank.SnapUpNewActivity;
import com.dataoke.shoppingguide.app477103.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineTest extends ServerTest {

    private IndexActivity activity;
    /**
     * The tab fragment found by its tag; its child fragments are the per-category pages.
     */
    private Fragment tab;

    private void openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        tab = activity.getSupportFragmentManager().findFragmentByTag("9块9");
    }

    private TabLayout tabs() {
        return (TabLayout) tab.getView().findViewById(R.id.custom_smart_text_tab);
    }

    /** Titles of the goods on the page of the category, once loaded. */
    private String goods(int cid) {
        // Pages are matched by their int "cid" argument rather than by position, because the child
        // list may hold them in any order.
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            RecyclerView list = page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.recycler_nine_list);
            if (page.getArguments().getInt("cid") == cid && list != null && list.getAdapter().getItemCount() > 0) {
                StringBuilder titles = new StringBuilder();
                // Only rows currently laid out are joined, separated by spaces. The expected
                // strings therefore list the titles of the visible rows.
                for (int i = 0; i < list.getChildCount(); i++) {
                    titles.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText()).append(' ');
                }
                return titles.toString().trim();
            }
        }
        return null;
    }

    @Test
    public void tabShowsCategoriesAndFirstCategoryGoods() {
        openTab();
        // The first category has cid 1. The tabs are checked only after both they and that page
        // have loaded.
        waitFor(() -> goods(1) != null && tabs().getTabCount() > 0);
        String[] names = {"女装", "男装", "美食", "居家"};
        assertEquals(names.length, tabs().getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs().getTabAt(i).getText().toString());
        }
        assertEquals("卫衣 打底衫 运动裤", goods(1));
    }

    @Test
    public void anotherTabShowsItsGoods() {
        openTab();
        waitFor(() -> goods(1) != null);
        // Tab index 2 holds cid 3; in this fixture, tab i maps to cid i + 1.
        tabs().getTabAt(2).select();
        waitFor(() -> goods(3) != null);
        assertEquals("坚果礼盒 挂耳咖啡 速食面", goods(3));
    }

    @Test
    public void refreshReloadsAndStopsTheIndicator() {
        openTab();
        waitFor(() -> goods(1) != null);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab.getView().findViewById(R.id.swipeToLoadLayout);
        // The indicator is turned on by hand so the wait can confirm that onRefresh turns it off
        // once the reload ends.
        swipe.setRefreshing(true);
        ((IndexNineNewFragment) tab).onRefresh();
        waitFor(() -> !swipe.isRefreshing() && goods(1) != null);
        assertEquals("卫衣 打底衫 运动裤", goods(1));
    }

    @Test
    public void noServerShowsErrorAndReloadRecovers() throws Exception {
        server.stop();
        openTab();
        View error = tab.getView().findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        startServerAgain();
        tab.getView().findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> goods(1) != null);
        assertEquals(View.GONE, error.getVisibility());

        // a category page opened while the server is down shows its own error and retries
        server.stop();
        // Tab index 3 is cid 4; the stream picks that page's fragment by its argument, and get
        // fails if it is not there.
        tabs().getTabAt(3).select();
        View page = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("cid") == 4).findFirst().get().getView();
        View pageError = page.findViewById(R.id.linear_error_reload);
        waitFor(() -> pageError.getVisibility() == View.VISIBLE);
        startServerAgain();
        page.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> goods(4) != null);
        assertEquals(View.GONE, pageError.getVisibility());
    }

    @Test
    public void navigationEntriesOpenRushBuyAndRanking() {
        openTab();
        RecyclerView navigation = (RecyclerView) tab.getView().findViewById(R.id.recycler_nine_new_top_navigation);
        // The fixture yields two entries. The first opens DdqActivity without a title extra; the
        // second opens SnapUpNewActivity with a title extra.
        waitFor(() -> navigation.getAdapter() != null && navigation.getChildCount() == 2);
        assertEquals("咚咚抢", ((TextView) navigation.getChildAt(0)).getText().toString());
        navigation.getChildAt(0).performClick();
        Intent ddq = shadowOf(activity).getNextStartedActivity();
        assertEquals(DdqActivity.class.getName(), ddq.getComponent().getClassName());
        assertFalse(ddq.hasExtra("intent_title"));
        navigation.getChildAt(1).performClick();
        Intent rank = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnapUpNewActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("榜单", rank.getStringExtra("intent_title"));
    }
}
