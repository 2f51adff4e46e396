package com.cysaren.shoppingguide.page.ddq;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.cysaren.shoppingguide.ServerTest;
import com.cysaren.shoppingguide.page.index.aindex.IndexActivity;
import com.cysaren.shoppingguide.page.index.ddq.IndexDdqListView;
import com.cysaren.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.cysaren.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.cysaren.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.cysaren.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.dataoke.shoppingguide.app477103.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DdqTest extends ServerTest {

    private static final String[] ROUNDS = {"00:00", "08:00", "10:00", "13:00", "15:00", "20:00"};

    private ActivityController<IndexActivity> app;
    private View root;
    private FragmentManager pages;

    private void openTab() {
        app = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = app.get();
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("咚咚抢");
        root = tab.getView();
        pages = tab.getChildFragmentManager();
    }

    private ViewPager pager() {
        return (ViewPager) root.findViewById(R.id.viewpager);
    }

    private RecyclerIndicatorView indicator() {
        return (RecyclerIndicatorView) root.findViewById(R.id.recycler_indicator);
    }

    /** The list page of the round, once its goods are there, else null. */
    private IndexDdqListView page(String round) {
        for (Fragment page : pages.getFragments()) {
            IndexDdqListView list = (IndexDdqListView) page;
            if (page.getView() != null && round.equals(list.getRoundBean().getRound())
                    && list.getRecyclerView().getAdapter() != null
                    && list.getRecyclerView().getAdapter().getItemCount() > 0) {
                return list;
            }
        }
        return null;
    }

    private static int currentRound() {
        int current = 0;
        for (int i = 0; i < ROUNDS.length; i++) {
            if (!LocalTime.now().isBefore(LocalTime.parse(ROUNDS[i]))) {
                current = i;
            }
        }
        return current;
    }

    private String indicatorText(int position) {
        waitFor(() -> indicator().findViewHolderForAdapterPosition(position) != null);
        return ((TextView) indicator().findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void tabShowsRoundsWithCurrentOneSelectedAndItsGoods() {
        openTab();
        int current = currentRound();
        waitFor(() -> page(ROUNDS[current]) != null);
        assertEquals(ROUNDS.length, indicator().getAdapter().getItemCount());
        assertEquals(current, pager().getCurrentItem());
        assertEquals(current, indicator().getSelectedPosition());
        assertEquals(ROUNDS[current] + "\n抢购中", indicatorText(current));
        assertEquals(5, page(ROUNDS[current]).getRecyclerView().getAdapter().getItemCount());
        assertTrue(page(ROUNDS[current]) instanceof IndexDdqNewListFragment);
    }

    @Test
    public void choosingAnotherRoundByIndicatorOrSwipeShowsItsGoods() {
        openTab();
        int other = (currentRound() + 3) % ROUNDS.length;
        waitFor(() -> page(ROUNDS[currentRound()]) != null);
        indicatorText(other);
        indicator().findViewHolderForAdapterPosition(other).itemView.performClick();
        assertEquals(other, pager().getCurrentItem());
        waitFor(() -> page(ROUNDS[other]) != null);

        int next = (other + 1) % ROUNDS.length;
        pager().setCurrentItem(next);
        assertEquals(next, indicator().getSelectedPosition());
        waitFor(() -> page(ROUNDS[next]) != null);
    }

    @Test
    public void pullToRefreshReloadsAndStops() {
        openTab();
        String round = ROUNDS[currentRound()];
        waitFor(() -> page(round) != null);
        IndexDdqListView list = page(round);
        list.getSwipeLayout().setRefreshing(true);
        ((OnRefreshListener) list).onRefresh();
        waitFor(() -> !list.getSwipeLayout().isRefreshing());
        assertEquals(5, list.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void dragDownOnCollapsedBarExpandsItAndOnlyThenRefreshes() {
        openTab();
        String round = ROUNDS[currentRound()];
        waitFor(() -> page(round) != null);
        IndexDdqListView list = page(round);
        ((AppBarLayout) root.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        waitFor(() -> IndexDdqNewFragment.scrollOffset < 0);
        drag(list.getRecyclerView());
        waitFor(() -> IndexDdqNewFragment.scrollOffset == 0);
        assertFalse(list.getSwipeLayout().isRefreshing());
        drag(list.getRecyclerView());
        assertTrue(list.getSwipeLayout().isRefreshing());
    }

    /** A finger drag down the view from near its top, as touch events to the window 16 ms apart. */
    private void drag(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 20;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 16, action, x, y + i * 40, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void closingTheAppLeavesNoViewOfItsDdqAndNineTabsBehind() {
        openTab();
        waitFor(() -> page(ROUNDS[currentRound()]) != null);
        app.get().findViewById(R.id.tv_index_tab_nine).performClick();
        View nine = app.get().getSupportFragmentManager().findFragmentByTag("9块9").getView();
        waitFor(() -> ((ViewPager) nine.findViewById(R.id.viewpager)).getAdapter() != null);
        app.pause().stop().destroy();
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getFloatBtnLayout());
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.getFloatButtonLayout());
    }

    @Test
    public void noServerShowsErrorAndReloadRecovers() throws Exception {
        server.stop();
        openTab();
        View error = root.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        startServerAgain();
        root.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> page(ROUNDS[currentRound()]) != null);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void ddqActivityShowsRoundsWithItsOwnPagesAndBackCloses() {
        DdqActivity activity = Robolectric.buildActivity(DdqActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
        pages = activity.getSupportFragmentManager();
        waitFor(() -> page(ROUNDS[currentRound()]) != null);
        assertEquals(ROUNDS.length, indicator().getAdapter().getItemCount());
        assertEquals(currentRound(), pager().getCurrentItem());
        assertTrue(page(ROUNDS[currentRound()]) instanceof DdqListFragment);
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
