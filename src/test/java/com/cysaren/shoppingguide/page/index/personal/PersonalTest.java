/*
 * Robolectric tests of the personal tab of IndexActivity, run with the test server that ServerTest
 * provides. openTab builds the activity, clicks the personal tab and holds off until the version
 * rows are visible. login fills in the login screen and submits it. The tests check the logged-out
 * and logged-in headers, the money saved on opened goods, where each menu row leads, sharing, the
 * version update rows, and logging out from settings. Every helper reads from the activity field,
 * so openTab must run before them; where login is used, it comes first so the tab already sees the
 * user when it is created.
 */
package com.cysaren.shoppingguide.page.index.personal;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaren.shoppingguide.ServerTest;
import com.cysaren.shoppingguide.network.ApiClient;
import com.cysaren.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.cysaren.shoppingguide.page.index.aindex.IndexActivity;
import com.cysaren.shoppingguide.page.personal.login.UserLoginActivity;
import com.cysaren.shoppingguide.page.personal.setting.UserSettingActivity;
import com.cysaren.shoppingguide.util.common.UserLoginUtil;
import com.dataoke.shoppingguide.app477103.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends ServerTest {

    /**
     * Kept beyond openTab so that a test can pause and resume the index screen around another
     * activity, as the settings logout test does.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    private void openTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tv_index_tab_personal).performClick();
        // the version rows show once the server's answer is there
        waitFor(() -> activity.findViewById(R.id.linear_personal_update_pro).getVisibility() == View.VISIBLE);
    }

    /**
     * Only the account field is filled in. The login screen finishing is taken as the sign that
     * the login went through.
     */
    private void login() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText("demo");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Returns the next intent the activity started. The shadow hands each intent out only once, so
     * a test that wants just this click's intent must first drain any intent started earlier.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loggedOutShowsLoginTextThatOpensLogin() {
        openTab();
        assertEquals(View.VISIBLE, visibility(R.id.tv_personal_login_register));
        assertEquals(View.GONE, visibility(R.id.tv_personal_user_name));
        assertEquals(View.GONE, visibility(R.id.linear_personal_save_money_base));
        // Opening the tab while logged out already started the login screen once, before any
        // click. This assertion consumes that intent, so the click below is checked on its own.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(UserLoginActivity.class.getName(), click(R.id.tv_personal_login_register).getComponent().getClassName());
    }

    @Test
    public void loggedInShowsNameAndMoneySavedOnOpenedGoods() {
        login();
        // A one-element array, because the anonymous callback may only write through an
        // effectively final variable.
        boolean[] sent = new boolean[1];
        ApiClient.post("footprint/add", Object.class, new ApiClient.Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                sent[0] = true;
            }

            @Override
            public void onFailure(Exception e) {
            }
        }, "id", "1");
        // Holds off until the post succeeded, so the tab opened next finds goods 1 already
        // recorded as opened.
        waitFor(() -> sent[0]);
        openTab();
        // 30.0 is the saving expected once goods 1 counts as opened. The name and visibility
        // checks only run after that text has arrived.
        waitFor(() -> "30.0".equals(text(R.id.tv_personal_save_money_value)));
        assertEquals("demo", text(R.id.tv_personal_user_name));
        assertEquals(View.GONE, visibility(R.id.tv_personal_login_register));
        assertEquals(View.VISIBLE, visibility(R.id.linear_personal_save_money_base));
    }

    @Test
    public void menuRowsOpenTheirPages() {
        openTab();
        // Drains the login screen that opening the tab while logged out started, so click returns
        // the footprint row's intent.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseGoodsActivity.class.getName(), click(R.id.linear_personal_foot).getComponent().getClassName());
        // rows and links are parallel arrays: row i must start a view intent for links[i], so
        // their orders have to match.
        int[] rows = {R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us,
                R.id.linear_personal_help, R.id.linear_to_my_order, R.id.linear_to_my_car};
        String[] links = {"https://help.example.com/suggestion", "https://help.example.com/service",
                "https://help.example.com/about", "https://help.example.com/help",
                "https://shop.example.com/orders", "https://shop.example.com/cart"};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = click(rows[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links[i], intent.getDataString());
        }
        // The favourite row switches fragments inside IndexActivity instead of starting an
        // activity. Both fragments are found by their tags.
        activity.findViewById(R.id.linear_personal_favorite).performClick();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("收藏").isVisible());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("我的").isVisible());
    }

    @Test
    public void shareSendsTextAndLinkInAChooser() {
        openTab();
        // As in menuRowsOpenTheirPages, the login intent from opening the tab while logged out is
        // dropped first.
        shadowOf(activity).getNextStartedActivity();
        Intent chooser = click(R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("购物指南：领券再买，省钱又方便 https://guide.example.com/download",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newerVersionDownloadsAndCurrentOneSaysSo() {
        openTab();
        // The _old row shows 1.2 with its notification visible. The _pro row reports 1.0 as
        // current with its notification gone, and its remind text ends in a space.
        assertEquals("1.2", text(R.id.tv_personal_version_name_old));
        assertEquals(View.VISIBLE, visibility(R.id.tv_personal_version_name_notification_old));
        assertEquals("已是最新版本 ", text(R.id.tv_personal_version_name_remind_pro));
        assertEquals("1.0", text(R.id.tv_personal_version_name_pro));
        assertEquals(View.GONE, visibility(R.id.tv_personal_version_name_notification_pro));

        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        activity.findViewById(R.id.linear_personal_update_pro).performClick();
        // Clicking the current version's row must queue no download. The newer version's row
        // queues exactly one, for the 1.2 apk, and shows the download status.
        assertEquals(0, downloads.getRequestCount());
        activity.findViewById(R.id.linear_personal_update_old).performClick();
        assertEquals(1, downloads.getRequestCount());
        assertEquals("https://guide.example.com/app-1.2.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
        assertEquals(View.VISIBLE, visibility(R.id.linear_download_status));
        assertEquals("正在下载 1.2", text(R.id.tv_personal_app_update_download_status));
    }

    @Test
    public void settingsLogoutReturnsToLoggedOutState() {
        login();
        openTab();
        assertEquals(View.VISIBLE, visibility(R.id.tv_personal_user_name));
        Intent settings = click(R.id.linear_personal_to_setting);
        assertEquals(UserSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The index screen is paused while settings is in front and resumed after logout; the
        // resume must bring back the logged-out header checked below.
        controller.pause();
        // Built from the very intent the click started.
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.linear_setting_logout).performClick();
        assertTrue(setting.isFinishing());
        assertFalse(UserLoginUtil.isLoggedIn(setting));
        controller.resume();
        assertEquals(View.VISIBLE, visibility(R.id.tv_personal_login_register));
        assertEquals(View.GONE, visibility(R.id.tv_personal_user_name));
    }
}
