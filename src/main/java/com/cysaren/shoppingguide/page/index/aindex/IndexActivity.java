/*
 * Hosts the five bottom tabs of the home screen in one container, creating each tab fragment on
 * its first selection and afterwards only showing or hiding it, so every tab keeps its state. A
 * push Intent's category id is stored in SelectedCategoryStore and flagged through fromPush before
 * the first tab is shown. Keys are first offered to the current tab's static key method. Two
 * public methods reach into the home tab to stop the pick page's refresh and to scroll its
 * category bar back to the start.
 */
package com.cysaren.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.cysaren.shoppingguide.common.cache.SelectedCategoryStore;
import com.cysaren.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.cysaren.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.cysaren.shoppingguide.page.index.home.HomePickFragment;
import com.cysaren.shoppingguide.page.index.home.IndexHomeFragment;
import com.cysaren.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.cysaren.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.dataoke.shoppingguide.app477103.R;

/**
 * 首页：底部五个Tab，以show/hide切换
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 推送打开时为true，首页跳到推送的分类后清除
     */
    public static boolean fromPush = false;

    /**
     * Tags serve both as fragment tags and as the names handed to each tab; their order must match
     * TAB_IDS and the cases in newTab and onKeyDown.
     */
    private static final String[] TAGS = {"首页", "9块9", "咚咚抢", "收藏", "我的"};
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_nine,
            R.id.tv_index_tab_ddq, R.id.tv_index_tab_collect, R.id.tv_index_tab_personal};
    /**
     * -1 means no tab yet, so the first showTab(0) is never skipped.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // 推送带来的分类id交给首页
        String pushCid = getIntent().getStringExtra("push_cid");
        // Only an Intent with push_cid changes fromPush and the stored id; a normal launch leaves
        // both as they are.
        if (pushCid != null) {
            fromPush = true;
            SelectedCategoryStore.setSelectedCid(pushCid);
        }
        showTab(0);
    }

    /**
     * 显示第index个Tab，首次显示时才创建
     */
    public void showTab(int index) {
        // Reselecting the current tab does nothing.
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every tab is looked up by tag, so fragments the FragmentManager restored after
        // recreation are shown again instead of being added twice.
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.frame_index_content, newTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // Marks only the chosen tab button as selected.
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        // commitNow runs the transaction at once, so lookups right after this call already see the
        // new state.
        transaction.commitNow();
        currentTab = index;
    }

    /**
     * Any index other than 0 to 3 falls to the personal tab.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return IndexHomeFragment.newInstance(TAGS[0]);
            case 1:
                return IndexNineNewFragment.newInstance(TAGS[1]);
            case 2:
                return IndexDdqNewFragment.newInstance(TAGS[2]);
            case 3:
                return IndexCollectFragment.newInstance(TAGS[3]);
            default:
                return IndexPersonalFragment.newInstance(TAGS[4]);
        }
    }

    @Override
    public void onClick(View view) {
        // Matches the clicked view's id against TAB_IDS to find the tab index.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == view.getId()) {
                showTab(i);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当前Tab的按键方法返回false时按常规返回
        boolean handled;
        // A true result from the tab's method consumes the key; otherwise the default handling
        // runs. Tab 3, favorites, has no such method and, like any unknown index, goes straight to
        // the default.
        switch (currentTab) {
            case 0:
                handled = IndexHomeFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqNewFragment.shouldHandleKey(keyCode, event);
                break;
            case 4:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
                break;
        }
        return handled || super.onKeyDown(keyCode, event);
    }

    /**
     * 首页精选下拉刷新结束
     */
    public void stopRefreshing() {
        // Does nothing while the home tab or its pick page does not exist.
        HomePickFragment pick = findPickPage();
        if (pick != null) {
            pick.getSwipeLayout().setRefreshing(false);
        }
    }

    /**
     * 首页顶部分类栏回到开头（精选）
     */
    public void updateTopBar() {
        IndexHomeFragment home = (IndexHomeFragment) getSupportFragmentManager().findFragmentByTag(TAGS[0]);
        // Skipped while the home tab or its tab layout is missing.
        if (home != null && home.getTabLayout() != null) {
            home.getTabLayout().scrollTo(0, 0);
        }
    }

    /**
     * Returns the first HomePickFragment among the home fragment's child fragments, or null when
     * there is none.
     */
    private HomePickFragment findPickPage() {
        Fragment home = getSupportFragmentManager().findFragmentByTag(TAGS[0]);
        if (home != null) {
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page instanceof HomePickFragment) {
                    return (HomePickFragment) page;
                }
            }
        }
        return null;
    }
}
