/*
 * Fills the personal page from the login state and one server payload, and turns menu, share and
 * update actions into intents or downloads. onVisible switches between the login prompt and the
 * user name and, when logged in, calls loadData. The response is kept in info and also fills the
 * saving amount and the old and pro version rows. Link menus, share and both updates read info, so
 * before a successful load they do nothing. Each version row compares the server's version_code
 * with the installed app's versionCode.
 */
package com.cysaren.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaren.shoppingguide.network.ApiClient;
import com.cysaren.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.cysaren.shoppingguide.page.index.aindex.IndexActivity;
import com.cysaren.shoppingguide.page.index.personal.IndexPersonalView;
import com.cysaren.shoppingguide.page.personal.login.UserLoginActivity;
import com.cysaren.shoppingguide.util.common.UserLoginUtil;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * 我的页面Presenter实现：用户信息与省下的钱、菜单、分享、版本更新
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private IndexPersonalView view;
    // 服务器给出的页面地址、分享内容、各版本线的最新版本
    private JsonObject info;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getLoginRegisterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
    }

    /**
     * 页面显示时刷新登录状态
     */
    @Override
    public void onVisible() {
        // Checked again on every call rather than cached, so the rows follow the current login
        // state.
        boolean loggedIn = UserLoginUtil.isLoggedIn(view.getHostActivity());
        view.getLoginRegisterView().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getUserNameView().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // The account text is set even when logged out, while its view is hidden.
        view.getUserNameView().setText(UserLoginUtil.getAccount(view.getHostActivity()));
        view.getSaveMoneyBaseLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // info is not reset here when logged out, so link menus keep using the last loaded
        // response.
        if (loggedIn) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        ApiClient.get("personal/info", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                // Stored before the UI is filled, so later menu, share and update calls can read
                // it.
                info = data;
                // One decimal in the China locale; for example, a saving of 12.36 shows as 12.4.
                view.getSaveMoneyValueView().setText(String.format(Locale.CHINA, "%.1f", data.get("saving").getAsDouble()));
                JsonObject versions = data.getAsJsonObject("versions");
                showVersion(versions.getAsJsonObject("old"), view.getVersionNameRemindOldView(),
                        view.getVersionNameOldView(), view.getVersionNameNotificationOldView(), view.getUpdateOldLayout());
                showVersion(versions.getAsJsonObject("pro"), view.getVersionNameRemindProView(),
                        view.getVersionNameProView(), view.getVersionNameNotificationProView(), view.getUpdateProLayout());
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Reads this app's own package info; a lookup failure is rethrown as IllegalStateException
     * rather than returned as null.
     */
    private PackageInfo installed() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean isNewer(JsonObject version) {
        // Strictly greater, so a build equal to the installed one counts as current; for example,
        // server 12 against installed 11 is newer, and 11 against 11 is not.
        return version.get("version_code").getAsInt() > installed().versionCode;
    }

    /**
     * A newer build shows the server's version_name and the notification marker; otherwise the row
     * shows the installed versionName with no marker, and the row is made visible either way.
     */
    private void showVersion(JsonObject version, TextView remind, TextView name, TextView notification, LinearLayout row) {
        boolean newer = isNewer(version);
        row.setVisibility(View.VISIBLE);
        remind.setText(newer ? "最新版本 " : "已是最新版本 ");
        name.setText(newer ? version.get("version_name").getAsString() : installed().versionName);
        notification.setVisibility(newer ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleMenu(int menu) {
        // Codes 20005 to 20009 each map to one action; any other code opens the help link.
        switch (menu) {
            case 20005:
                ((IndexActivity) view.getHostActivity()).showTab(3);
                break;
            case 20006:
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), BrowseGoodsActivity.class));
                break;
            case 20007:
                openLink("suggestion");
                break;
            case 20008:
                openLink("service");
                break;
            case 20009:
                openLink("about");
                break;
            default:
                openLink("help");
                break;
        }
    }

    @Override
    public void handleOrderMenu(int menu) {
        // Code 30002 opens the order link; every other code opens the cart link.
        openLink(menu == 30002 ? "order" : "cart");
    }

    private void openLink(String name) {
        // Does nothing until info has loaded, so link menus are silent before loadData succeeds.
        if (info != null) {
            // The name is looked up under info's links object; for example, openLink("about")
            // hands links.about to whatever app handles ACTION_VIEW for that URI.
            String link = info.getAsJsonObject("links").get(name).getAsString();
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    @Override
    public void share() {
        if (info != null) {
            JsonObject share = info.getAsJsonObject("share");
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            // The shared text is the server's text and link joined by one space.
            send.putExtra(Intent.EXTRA_TEXT, share.get("text").getAsString() + " " + share.get("link").getAsString());
            view.getHostActivity().startActivity(Intent.createChooser(send, "分享应用"));
        }
    }

    @Override
    public void updateOld() {
        // Without info, update receives null and returns at once.
        update(info == null ? null : info.getAsJsonObject("versions").getAsJsonObject("old"));
    }

    @Override
    public void updatePro() {
        update(info == null ? null : info.getAsJsonObject("versions").getAsJsonObject("pro"));
    }

    /**
     * 有新版本时交给系统下载，并显示下载状态
     */
    private void update(JsonObject version) {
        // The download is skipped unless the server build is strictly newer than the installed
        // one.
        if (version == null || !isNewer(version)) {
            return;
        }
        String versionName = version.get("version_name").getAsString();
        // DownloadManager runs the download itself, so this returns right after enqueueing, and
        // nothing here watches for completion.
        DownloadManager manager = (DownloadManager) view.getHostActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse(version.get("url").getAsString()))
                .setTitle("购物指南 " + versionName));
        // The status row appears once the request is queued, not when the download finishes.
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        view.getDownloadStatusView().setText("正在下载 " + versionName);
    }
}
