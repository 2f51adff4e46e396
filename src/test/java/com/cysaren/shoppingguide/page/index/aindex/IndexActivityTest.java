/*
 * Robolectric tests of IndexActivity's bottom tabs and back key, run without a server. After each
 * start or click, the main looper is idled so that posted fragment transactions have run before
 * anything is checked.
 */
package com.cysaren.shoppingguide.page.index.aindex;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.cysaren.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.cysaren.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.cysaren.shoppingguide.page.index.home.IndexHomeFragment;
import com.cysaren.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.cysaren.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.dataoke.shoppingguide.app477103.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private IndexActivity start() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Runs pending main-thread work, such as fragment commits, so that the home fragment
        // exists when start returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment tab(IndexActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void startsOnHomeAndEachTabShowsItsPage() {
        IndexActivity activity = start();
        assertTrue(tab(activity, "首页") instanceof IndexHomeFragment);
        assertTrue(tab(activity, "首页").isVisible());
        assertTrue(activity.findViewById(R.id.tv_index_tab_home).isSelected());

        // Parallel arrays: index i of each array belongs to the same tab. The walk ends on home to
        // check the return to the first tab.
        int[] ids = {R.id.tv_index_tab_nine, R.id.tv_index_tab_ddq, R.id.tv_index_tab_collect,
                R.id.tv_index_tab_personal, R.id.tv_index_tab_home};
        String[] tags = {"9块9", "咚咚抢", "收藏", "我的", "首页"};
        Class<?>[] pages = {IndexNineNewFragment.class, IndexDdqNewFragment.class,
                IndexCollectFragment.class, IndexPersonalFragment.class, IndexHomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = tab(activity, tags[i]);
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.isVisible());
            assertTrue(activity.findViewById(ids[i]).isSelected());
            // Tabs not yet visited may have no fragment, hence the null check. Every fragment that
            // was added must be hidden while another tab shows.
            for (String other : tags) {
                if (!other.equals(tags[i]) && tab(activity, other) != null) {
                    assertFalse(other, tab(activity, other).isVisible());
                }
            }
        }
    }

    @Test
    public void backKeyClosesHomePopupBeforeLeaving() {
        IndexActivity activity = start();
        View popup = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(popup.isShown());

        // The first back press is consumed (onKeyDown returns true) and closes the popup. Idling
        // for one second lets delayed work from the close run before visibility is checked.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, popup.getVisibility());
        assertFalse(activity.isFinishing());

        // With the popup already closed, a full down and up back press now finishes the activity.
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
