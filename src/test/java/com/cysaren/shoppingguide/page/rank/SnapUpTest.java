/*
 * Robolectric tests of the ranking screen SnapUpNewActivity, opened with a title extra. Categories
 * arrive as tabs, and each tab holds a SnapUpListFragment with that category's goods list. page
 * and errorPage search the fragment manager for a category's fragment in its loaded or failed
 * state. Tests hand these to waitFor because content only shows once the server answers. The
 * failure test stops the shared server and starts it again to reach the toast, the error layout
 * and the reload.
 */
package com.cysaren.shoppingguide.page.rank;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cysaren.shoppingguide.ServerTest;
import com.dataoke.shoppingguide.app477103.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SnapUpTest extends ServerTest {

    private SnapUpNewActivity activity;

    private void open() {
        activity = Robolectric.buildActivity(SnapUpNewActivity.class,
                new Intent().putExtra("intent_title", "榜单")).setup().get();
    }

    private TabLayout tabs() {
        return (TabLayout) activity.findViewById(R.id.custom_smart_text_tab);
    }

    /** The shown list page of the category once its goods are there, else null. */
    private View page(int cid) {
        // Fragments without a view yet are skipped. A page counts only when its list has an
        // adapter and at least one laid-out child.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && ((SnapUpListFragment) page).getCategoryId() == cid) {
                RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.swipe_target);
                if (list.getAdapter() != null && list.getChildCount() > 0) {
                    return page.getView();
                }
            }
        }
        return null;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTitleAndRankingCategoriesAsTabs() {
        open();
        assertEquals("榜单", ((TextView) activity.findViewById(R.id.tv_snap_up_new_title)).getText().toString());
        waitFor(() -> tabs().getTabCount() == 4);
        assertEquals("女装", tabs().getTabAt(0).getText().toString());
        assertEquals("居家", tabs().getTabAt(3).getText().toString());
    }

    @Test
    public void categoryListsGoodsBySalesWithRanks() {
        open();
        waitFor(() -> page(1) != null);
        RecyclerView list = (RecyclerView) page(1).findViewById(R.id.swipe_target);
        int previous = Integer.MAX_VALUE;
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Ranks follow display order, so the first child is TOP 1. The sales text carries a
            // two-character prefix before the number, which substring(2) cuts off.
            assertEquals("TOP " + (i + 1), text(item, R.id.tv_goods_rank));
            int sales = Integer.parseInt(text(item, R.id.tv_goods_sales).substring(2));
            // Sales must not increase down the list. previous starts at Integer.MAX_VALUE, so the
            // first item always passes; for example 900, 900, 300 passes, but 300, 900 fails.
            assertTrue(sales <= previous);
            previous = sales;
        }
    }

    @Test
    public void switchingTabsShowsAnotherCategory() {
        open();
        waitFor(() -> page(1) != null);
        // Tab index 3 leads to category id 4, as the lookup below shows; pages are matched by
        // category id, not tab position.
        tabs().getTabAt(3).select();
        waitFor(() -> page(4) != null);
        RecyclerView list = (RecyclerView) page(4).findViewById(R.id.swipe_target);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void failuresShowToastOrErrorLayoutAndReloadRecovers() throws Exception {
        // With the server down before opening, the category request fails and a toast appears. The
        // back button must still close the screen.
        server.stop();
        open();
        waitFor(() -> "榜单分类加载失败".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());

        startServerAgain();
        open();
        waitFor(() -> page(1) != null);
        // Stopped after category 1 has loaded, so only the tab selected next (category 3) fails
        // and shows its error layout.
        server.stop();
        tabs().getTabAt(2).select();
        View[] failed = new View[1];
        // The lambda stores what errorPage found in the array, so the reload button of that same
        // view can be clicked afterwards.
        waitFor(() -> (failed[0] = errorPage(3)) != null);
        // Started again before the reload, so the retry for category 3 can succeed.
        startServerAgain();
        failed[0].findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> page(3) != null);
    }

    /**
     * Matches the fragment of this category whose error layout is visible, whatever its list
     * holds.
     */
    private View errorPage(int cid) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (((SnapUpListFragment) page).getCategoryId() == cid && page.getView() != null
                    && page.getView().findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE) {
                return page.getView();
            }
        }
        return null;
    }
}
