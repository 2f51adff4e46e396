/*
 * Robolectric tests of SearchActivity. open builds it and keeps the view of its first fragment,
 * which holds the keyword box, hot words, categories, history and related words; the second
 * fragment holds the search over all goods. A search starts SearchResultActivity. results takes
 * that started intent, builds the result screen from it and holds off until goods or the empty
 * notice show. tags and titles join the visible texts with single spaces, so each can be compared
 * as one string.
 */
package com.cysaren.shoppingguide.page.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysaren.shoppingguide.ServerTest;
import com.cysaren.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app477103.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {

    private SearchActivity activity;
    /**
     * The first fragment's view. Every lookup of the search box, tag flows and history goes
     * through it rather than through the activity.
     */
    private View dtk;

    private void open() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        dtk = activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private TagFlowLayout flow(int id) {
        return (TagFlowLayout) dtk.findViewById(id);
    }

    private String tags(int id) {
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < flow(id).getChildCount(); i++) {
            // Casting a tag child straight to TextView relies on the flow layout holding the
            // adapter's views directly.
            words.append(((TextView) flow(id).getChildAt(i)).getText()).append(' ');
        }
        return words.toString().trim();
    }

    /** The results screen that the last search opened, once its goods are there. */
    private SearchResultActivity results() {
        // Takes the next started intent, so each call consumes the screen opened by one search.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // Either condition ends the wait, so a search with no hits also returns, with
        // tv_browse_empty visible.
        waitFor(() -> ((RecyclerView) results.findViewById(R.id.recycler_browse_goods)).getAdapter().getItemCount() > 0
                || results.findViewById(R.id.tv_browse_empty).getVisibility() == View.VISIBLE);
        return results;
    }

    private static String titles(SearchResultActivity results) {
        RecyclerView list = (RecyclerView) results.findViewById(R.id.recycler_browse_goods);
        StringBuilder titles = new StringBuilder();
        // Only laid-out children are read, so the string lists the goods on screen in order.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    private void type(String keyword) {
        ((EditText) dtk.findViewById(R.id.edt_search_keyword)).setText(keyword);
    }

    @Test
    public void homeSearchBarOpensSearchWithHotWordsAndCategories() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.linear_title_search_bac).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        open();
        waitFor(() -> flow(R.id.flowlayout_search_hot).getChildCount() > 0);
        assertEquals("连衣裙 羽绒服 运动鞋 坚果 保温杯", tags(R.id.flowlayout_search_hot));
        assertEquals("女装 男装 美食 居家", tags(R.id.flowlayout_search_category));
        assertEquals(View.VISIBLE, dtk.findViewById(R.id.linear_category_list).getVisibility());
    }

    @Test
    public void categoryTagSearchOpensMatchingResults() {
        open();
        waitFor(() -> flow(R.id.flowlayout_search_category).getChildCount() == 4);
        // Child 3 is the fourth tag, 居家. The result screen's title then shows that tag.
        flow(R.id.flowlayout_search_category).getChildAt(3).performClick();
        SearchResultActivity results = results();
        assertEquals("居家", ((TextView) results.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("收纳箱 抱枕 拖把 保温杯", titles(results));
    }

    @Test
    public void historyRecordsNewestFirstWithoutRepeatsAndClears() {
        open();
        // Trace: 裙 gives [裙], 裤 gives [裤 裙], and 裙 again moves to the front without a copy, giving
        // [裙 裤], the expected string.
        for (String keyword : new String[]{"裙", "裤", "裙"}) {
            type(keyword);
            dtk.findViewById(R.id.linear_right_icon_search).performClick();
        }
        assertEquals("裙 裤", tags(R.id.flowlayout_search_history));
        // Clearing empties the flow and hides the whole history block.
        dtk.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(0, flow(R.id.flowlayout_search_history).getChildCount());
        assertEquals(View.GONE, dtk.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void relatedWordsShowWhileTypingAndSearch() {
        open();
        type("裙");
        ListView related = (ListView) dtk.findViewById(R.id.list_relative_search_word);
        // Related words appear from typing alone, without pressing search, once their list becomes
        // visible.
        waitFor(() -> dtk.findViewById(R.id.layout_search_word_relative).getVisibility() == View.VISIBLE);
        // only goods with a coupon, as 本站's search finds them: not 衬衫裙
        assertEquals(2, related.getAdapter().getCount());
        assertEquals("连衣裙", related.getAdapter().getItem(0));
        assertEquals("半身裙", related.getAdapter().getItem(1));
        // Clicking the first related word searches it at once; its results hold only the goods
        // titled 连衣裙.
        related.performItemClick(null, 0, 0);
        assertEquals("连衣裙", titles(results()));
    }

    @Test
    public void emptyKeywordDoesNotSearch() {
        open();
        // Blanks only: nothing is started, so the next started intent is null.
        type("   ");
        dtk.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void allSearchFindsGoodsWithoutCoupon() {
        open();
        type("风衣");
        dtk.findViewById(R.id.linear_right_icon_search).performClick();
        SearchResultActivity none = results();
        // The default search finds nothing for 风衣 and shows the empty notice. The all-goods tab
        // below then finds one item.
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_browse_empty).getVisibility());

        // Switches to the second fragment, which has its own keyword box and search button ids, so
        // they are looked up in its view, not in dtk.
        activity.findViewById(R.id.tv_search_tab_all).performClick();
        View all = activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(View.VISIBLE, all.getVisibility());
        ((EditText) all.findViewById(R.id.edt_search_keyword)).setText("风衣");
        all.findViewById(R.id.linear_right_icon_search_all).performClick();
        assertEquals("风衣", titles(results()));
    }
}
