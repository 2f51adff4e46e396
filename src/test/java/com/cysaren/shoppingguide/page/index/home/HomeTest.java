/*
 * Robolectric tests of the home tab of IndexActivity against the ServerTest server. The home page
 * is a ViewPager: page 0 is a pick grid, and the later pages are categories loaded from the
 * server. page and list find a pager page's view by matching its title against the arguments of
 * the home fragment's child fragments, which tells pages apart even when their fragments are
 * created out of order. Tests switch pages with select, wait for loads through waitFor and check
 * the tabs, the float counter, the top button, sorting, error layouts, the popup grid, push
 * intents, the float ad and footprints.
 */
package com.cysaren.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cysaren.shoppingguide.ServerTest;
import com.cysaren.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.cysaren.shoppingguide.page.index.aindex.IndexActivity;
import com.cysaren.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cysaren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app477103.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {

    /**
     * Set by start, or directly by tests that need a special intent or a stopped server.
     */
    private IndexActivity activity;

    private IndexActivity start(Intent intent) {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // Waits until the pager has an adapter and page 0's list holds items, so tests begin on
        // loaded data.
        waitFor(() -> pager().getAdapter() != null && list(0) != null && list(0).getAdapter().getItemCount() > 0);
        return activity;
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }

    /** The goods list of the pager's page at the given index, or null before it exists. */
    private RecyclerView list(int page) {
        // list only finds the goods list once the page's fragment has a view; before that it
        // returns null.
        View view = page(page);
        return view == null ? null : (RecyclerView) view.findViewById(R.id.swipe_target);
    }

    private View page(int page) {
        // The page title is the key used to pick that page's fragment out of the home fragment's
        // children.
        String name = pager().getAdapter().getPageTitle(page).toString();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("首页");
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            Bundle args = fragment.getArguments();
            // A page fragment may carry its name under either argument key, so both keys are
            // compared. Fragments without a view yet are skipped.
            if (fragment.getView() != null && (name.equals(args.getString("page_name"))
                    || name.equals(args.getString("category_name")))) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * The holder must already be bound, which means the position has to be on screen.
     */
    private String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_goods_title)).getText().toString();
    }

    private void select(int page) {
        // false switches the page without smooth scrolling; the wait then covers the new page's
        // first load.
        pager().setCurrentItem(page, false);
        waitFor(() -> list(page) != null && list(page).getAdapter() != null && list(page).getAdapter().getItemCount() > 0);
    }

    @Test
    public void categoriesBecomeTabs() {
        start(new Intent());
        CustomTabLayout tabs = (CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab);
        // These are the fixture's categories. The pick page comes first and takes the first tab.
        String[] names = {"精选", "女装", "男装", "美食", "居家"};
        assertEquals(names.length, tabs.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
        }
        // 精选 shows as its own label only
        assertFalse(((View) tabs.getTabAt(0).getCustomView().getParent()).isShown());
        assertTrue(((View) tabs.getTabAt(1).getCustomView().getParent()).isShown());
    }

    @Test
    public void pickGridLoadsNextPageAtItsEnd() {
        start(new Intent());
        // The pick grid loads 10 items. Scrolling to the last one, position 9, should load the
        // next page and bring the total to 15, which the float counter also shows.
        RecyclerView pick = list(0);
        assertEquals(10, pick.getAdapter().getItemCount());
        assertEquals("连衣裙", title(pick, 0));
        pick.scrollToPosition(9);
        waitFor(() -> pick.getAdapter().getItemCount() == 15);
        assertEquals("15", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
    }

    @Test
    public void floatCounterAndTopActOnTheShownPage() {
        start(new Intent());
        // The women's page grows to 12 items, yet back on page 0 the counter reads 15. This shows
        // the counter follows the page on screen.
        select(1);
        RecyclerView women = list(1);
        women.scrollToPosition(9);
        waitFor(() -> women.getAdapter().getItemCount() == 12);
        select(0);
        assertEquals("15", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        RecyclerView pick = list(0);
        // The pick list is scrolled away from the top. The top button must return only that list
        // to 0 and leave the women's list where it was.
        pick.scrollToPosition(5);
        waitFor(() -> first(pick) > 0);
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        waitFor(() -> first(pick) == 0);
        assertTrue(first(women) > 0);
    }

    private static int first(RecyclerView list) {
        // The cast assumes every goods list uses a GridLayoutManager.
        return ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void categoryPageLoadsResortsAndPages() {
        start(new Intent());
        select(1);
        RecyclerView women = list(1);
        assertEquals(10, women.getAdapter().getItemCount());
        women.scrollToPosition(9);
        waitFor(() -> women.getAdapter().getItemCount() == 12);

        // The sort bar is looked up two levels above the list, so the sort bar found is this
        // category page's own.
        GoodsListOrderByView order = (GoodsListOrderByView) ((View) women.getParent().getParent())
                .findViewById(R.id.order_view_today_category);
        // Child 2 sets the order to price. The list reloads its first 10 items, and the first two
        // are checked to be in ascending price.
        order.getChildAt(2).performClick();
        assertEquals("price", order.getOrder());
        waitFor(() -> women.getAdapter().getItemCount() == 10);
        women.scrollToPosition(0);
        waitFor(() -> women.findViewHolderForAdapterPosition(1) != null);
        double first = price(women, 0);
        assertTrue(first <= price(women, 1));
    }

    private double price(RecyclerView list, int position) {
        String text = ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_goods_price)).getText().toString();
        // Parses the text after the ¥ sign. If there is no ¥, indexOf gives −1 and the whole text
        // is parsed.
        return Double.parseDouble(text.substring(text.indexOf('¥') + 1));
    }

    @Test
    public void errorLayoutsShowWithoutServerAndReloadRecovers() throws Exception {
        // The server is stopped before the activity starts, so the home page's first load fails
        // and shows its error layout.
        server.stop();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View homeError = activity.findViewById(R.id.linear_error_reload);
        waitFor(() -> homeError.getVisibility() == View.VISIBLE);
        startServerAgain();
        homeError.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> pager().getAdapter() != null && list(0) != null && list(0).getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, homeError.getVisibility());

        select(1);
        View page = page(1);
        // The server is stopped only after page 1 has loaded, so the reload triggered by
        // re-sorting fails inside that page and shows the page's own error layout.
        server.stop();
        ((GoodsListOrderByView) page.findViewById(R.id.order_view_today_category)).getChildAt(1).performClick();
        View pageError = page.findViewById(R.id.linear_error_reload);
        waitFor(() -> pageError.getVisibility() == View.VISIBLE);
        startServerAgain();
        page.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> pageError.getVisibility() == View.GONE && list(1).getAdapter().getItemCount() == 10);
    }

    @Test
    public void popupGridPicksPageAndCloses() {
        start(new Intent());
        View popup = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertTrue(popup.isShown());
        // The popup grid lists the same five names; item 2 is the third name, and clicking it
        // moves the pager to page 2.
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("男装", grid.getAdapter().getItem(2));
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(2, pager().getCurrentItem());
        waitFor(() -> popup.getVisibility() == View.GONE);
    }

    @Test
    public void pickLabelColourFollowsPageZero() {
        start(new Intent());
        TextView pick = (TextView) activity.findViewById(R.id.tv_tab_pick);
        // The two resource colours are read from the app so that they can be compared with the
        // label's current text colour.
        int selected = activity.getResources().getColor(R.color.color_goods_detail_name_lab);
        int normal = activity.getResources().getColor(R.color.color_big_title);
        select(1);
        assertEquals(normal, pick.getCurrentTextColor());
        activity.findViewById(R.id.linear_tab_pick).performClick();
        assertEquals(0, pager().getCurrentItem());
        assertEquals(selected, pick.getCurrentTextColor());
    }

    @Test
    public void pushedCategoryLandsOnItsPage() {
        // A push extra with category id 3 should land the pager on page 3. The static fromPush
        // flag is expected to be cleared after it is handled.
        activity = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("push_cid", "3")).setup().get();
        waitFor(() -> pager().getCurrentItem() == 3);
        assertEquals("美食", pager().getAdapter().getPageTitle(3));
        assertFalse(IndexActivity.fromPush);
    }

    @Test
    public void floatAdShowsOpensAndCloses() {
        start(new Intent());
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        // The float ad appears only after its data loads, so visibility is awaited before the
        // click.
        waitFor(() -> ad.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.image_float_index_ad).performClick();
        assertEquals("https://shop.example.com/activity/new",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void tappedGoodsOpenAndShowInFootprintsNewestFirst() {
        start(new Intent());
        RecyclerView pick = list(0);
        String first = title(pick, 0);
        String second = title(pick, 1);
        // Tapping a goods item starts a VIEW intent carrying the item's link.
        pick.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example.com/item/1", opened.getDataString());
        // Tapping item 1 and then item 0 again means item 0 is the newest footprint. The expected
        // count of 2 shows that a repeated tap does not add a second entry.
        pick.findViewHolderForAdapterPosition(1).itemView.performClick();
        pick.findViewHolderForAdapterPosition(0).itemView.performClick();

        activity.findViewById(R.id.linear_title_foot).performClick();
        Intent foot = shadowOf(activity).getNextStartedActivity();
        // Intents started by the goods taps are still queued. Those not aimed at
        // BrowseGoodsActivity, including intents with no component, are skipped.
        while (foot != null && !BrowseGoodsActivity.class.getName().equals(foot.getComponent() == null ? null : foot.getComponent().getClassName())) {
            foot = shadowOf(activity).getNextStartedActivity();
        }
        BrowseGoodsActivity browse = Robolectric.buildActivity(BrowseGoodsActivity.class, foot).setup().get();
        RecyclerView seen = (RecyclerView) browse.findViewById(R.id.recycler_browse_goods);
        waitFor(() -> seen.getAdapter().getItemCount() == 2 && seen.findViewHolderForAdapterPosition(1) != null);
        // Footprints are listed newest first, so item 0 comes before item 1.
        assertEquals(first, title(seen, 0));
        assertEquals(second, title(seen, 1));
    }
}
