/*
 * Robolectric tests of the collect tab of IndexActivity, run against the server that ServerTest
 * provides. Each test builds IndexActivity, clicks the collect tab and keeps that tab fragment's
 * root view in page. Some tests log in first through UserLoginActivity so that the fragment loads
 * the account's entries. Assertions read counts, labels and visibility from page and from the
 * swipe_target RecyclerView, after waitFor has been given the condition for each asynchronous
 * load. The controller field lets a test pause and resume the index activity around a login or
 * logout done in another activity.
 */
package com.cysaren.shoppingguide.page.favorite;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaren.shoppingguide.ServerTest;
import com.cysaren.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.cysaren.shoppingguide.page.index.aindex.IndexActivity;
import com.cysaren.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.cysaren.shoppingguide.page.personal.login.UserLoginActivity;
import com.cysaren.shoppingguide.page.personal.setting.UserSettingActivity;
import com.cysaren.shoppingguide.util.common.UserLoginUtil;
import com.dataoke.shoppingguide.app477103.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectTest extends ServerTest {

    /**
     * Kept so that tests can pause and resume IndexActivity, which drives the fragment's lifecycle
     * while another activity changes the login state.
     */
    private ActivityController<IndexActivity> controller;
    /**
     * Root view of the collect tab fragment, set by openTab. The helpers list and text read it, so
     * openTab must run before either of them.
     */
    private View page;

    private void openTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tv_index_tab_collect).performClick();
        // The fragment is found by the tag it was added under. If the tab click had not added it,
        // findFragmentByTag would return null and getView would throw.
        page = controller.get().getSupportFragmentManager().findFragmentByTag("收藏").getView();
    }

    /**
     * Types the account into the login screen and clicks the button. It does not wait, so the
     * login may still be running when this returns. Callers wait on isFinishing or read the
     * message view.
     */
    private UserLoginActivity login(String account) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText(account);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private RecyclerView list() {
        return (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Login must finish before the tab opens, so that the fragment loads as logged in. The fixture
     * account is then expected to yield five entries.
     */
    private void openLoggedIn() {
        UserLoginActivity login = login("demo");
        waitFor(login::isFinishing);
        openTab();
        // The adapter is checked for null first, because it is only attached once the first load
        // delivers data.
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 5);
    }

    @Test
    public void loggedOutShowsNotLoginLayoutWhoseButtonOpensLogin() {
        openTab();
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_not_login).getVisibility());
        // Opening the tab while logged out already starts a login activity. That intent is
        // consumed here, so the one read after the button click comes from the click alone.
        Intent prompt = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), prompt.getComponent().getClassName());
        page.findViewById(R.id.btn_to_login).performClick();
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyAccountThenShowsFavourites() {
        openTab();
        // An account of only spaces counts as empty: the message shows and the activity stays
        // open.
        UserLoginActivity empty = login("  ");
        assertEquals("请输入账号", ((TextView) empty.findViewById(R.id.tv_login_message)).getText().toString());
        assertFalse(empty.isFinishing());

        // The index activity is paused before the login and resumed after it. Resuming lets the
        // fragment see the new login state and reload.
        controller.pause();
        UserLoginActivity login = login("demo");
        waitFor(login::isFinishing);
        assertTrue(UserLoginUtil.isLoggedIn(login));
        controller.resume();
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, page.findViewById(R.id.linear_not_login).getVisibility());
        // Position 3 must be scrolled into view first, because findViewHolderForAdapterPosition
        // returns null for a position that has no bound holder.
        list().scrollToPosition(3);
        waitFor(() -> list().findViewHolderForAdapterPosition(3) != null);
        assertEquals("已失效", ((TextView) list().findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.tv_goods_sales)).getText().toString());
    }

    @Test
    public void editModeSelectsAndDeletesOnTheServer() {
        openLoggedIn();
        // The fixture has five entries, two of them invalid.
        assertEquals("2", text(R.id.tv_collect_invalid_num));
        assertEquals("5", text(R.id.tv_collect_all_num));
        page.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_collect_delete).getVisibility());

        // The invalid checkbox selects 2 entries and the tap on the first row selects 1 more, so 5
        // − 3 leaves 2. After the delete the invalid count drops to 0 and the bar leaves edit
        // mode.
        page.findViewById(R.id.checkbox_collect_invalid).performClick();
        list().getChildAt(0).performClick();
        page.findViewById(R.id.linear_collect_delete).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 2);
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        assertEquals("2", text(R.id.tv_collect_all_num));
        assertEquals("管理", text(R.id.tv_collect_manage));

        page.findViewById(R.id.linear_collect_manage).performClick();
        // The select-all checkbox marks all remaining entries, so the list should empty.
        page.findViewById(R.id.checkbox_collect_all).performClick();
        page.findViewById(R.id.linear_collect_delete).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 0);
        // Leaving the tab and coming back shows it again; the total is expected to settle at 0,
        // matching what the server now holds.
        controller.get().findViewById(R.id.tv_index_tab_home).performClick();
        controller.get().findViewById(R.id.tv_index_tab_collect).performClick();
        waitFor(() -> "0".equals(text(R.id.tv_collect_all_num)));
    }

    @Test
    public void openedInvalidFavouriteShowsInFootprints() {
        openLoggedIn();
        list().scrollToPosition(3);
        waitFor(() -> list().findViewHolderForAdapterPosition(3) != null);
        // Tapping the invalid entry is expected to record it as a footprint.
        list().findViewHolderForAdapterPosition(3).itemView.performClick();
        // Robolectric does not launch the started activity by itself, so BrowseGoodsActivity is
        // built here to read the recorded footprints.
        BrowseGoodsActivity browse = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        RecyclerView seen = (RecyclerView) browse.findViewById(R.id.recycler_browse_goods);
        waitFor(() -> seen.getAdapter().getItemCount() == 1 && seen.findViewHolderForAdapterPosition(0) != null);
        assertEquals("旧款凉鞋", ((TextView) seen.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_goods_title)).getText().toString());
    }

    @Test
    public void logoutInEditModeLeavesNoCountsNorEditMode() {
        openLoggedIn();
        // Edit mode is entered before the logout so the test can check that logging out also
        // leaves it.
        page.findViewById(R.id.linear_collect_manage).performClick();
        controller.pause();
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        setting.findViewById(R.id.linear_setting_logout).performClick();
        controller.resume();
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals("0", text(R.id.tv_collect_all_num));
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        assertEquals(View.GONE, page.findViewById(R.id.linear_collect_delete).getVisibility());
        // A hidden select-all bar confirms that edit mode ended, not only the delete bar.
        assertEquals(View.GONE, page.findViewById(R.id.linear_all_cbx).getVisibility());
    }

    @Test
    public void refreshReloadsAndStops() {
        openLoggedIn();
        // The same fragment object is cast both to CollectView, for its swipe layout, and to
        // IndexCollectFragment, for onRefresh.
        Fragment tab = controller.get().getSupportFragmentManager().findFragmentByTag("收藏");
        ((CollectView) tab).getSwipeToLoadLayout().setRefreshing(true);
        ((IndexCollectFragment) tab).onRefresh();
        waitFor(() -> !((CollectView) tab).getSwipeToLoadLayout().isRefreshing());
        assertEquals(5, list().getAdapter().getItemCount());
    }

    @Test
    public void noServerShowsErrorAndReloadRecovers() throws Exception {
        // The login happens before the server stops, so the tab's failure comes from loading
        // entries and not from logging in.
        UserLoginActivity login = login("demo");
        waitFor(login::isFinishing);
        server.stop();
        openTab();
        View error = page.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        startServerAgain();
        // The reload button retries against the restarted server; the error layout should then
        // hide.
        page.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, error.getVisibility());
    }
}
