/*
 * Runs the home tab: loads the category list into a shared static list, builds a pager with the
 * pick page for cid 0 and a category page for every other cid, and hides the first entry of the
 * category bar. The pages are built once both loadTabs has asked for them and a category load has
 * succeeded, in whichever order these happen; later loads refresh the same adapter. It also fills
 * the category popup grid, shows or hides the floating ad, and opens search.
 */
package com.cysaren.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.cysaren.shoppingguide.model.NormGoodsBean;
import com.cysaren.shoppingguide.model.db.Today_Classify;
import com.cysaren.shoppingguide.network.ApiClient;
import com.cysaren.shoppingguide.page.index.home.HomeCategoryFragment;
import com.cysaren.shoppingguide.page.index.home.HomePickFragment;
import com.cysaren.shoppingguide.page.index.home.IndexFragmentHost;
import com.cysaren.shoppingguide.page.index.home.IndexHomeFragment;
import com.cysaren.shoppingguide.page.search.SearchActivity;
import com.cysaren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app477103.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页控制器：分类、分类页、分类弹窗、浮动广告与搜索入口
 */
public class IndexHomeController {

    /**
     * 首页的分类，第i个分类即第i页；cid为0的是精选
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private IndexFragmentHost host;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Set by loadTabs so that a category load finishing later still builds the pages.
     */
    private boolean tabsWanted = false;

    public IndexHomeController(IndexFragmentHost host) {
        this.host = host;
    }

    /**
     * 拉取分类；分类页已有或已请求时随之更新，再处理推送跳转
     */
    public void loadClassify() {
        ApiClient.get("classify", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data) {
                // A success hides an earlier error panel.
                host.getErrorReloadLayout().setVisibility(View.GONE);
                // The pager adapter reads the static list by name on each call, so it sees the new
                // categories on its next refresh.
                todayClassifyList = data;
                if (tabsWanted) {
                    showTabs();
                }
                // Runs after every successful load, whether or not the pages were built.
                IndexHomeFragment.jumpToPushedClassify();
            }

            @Override
            public void onFailure(Exception e) {
                host.getErrorReloadLayout().setVisibility(View.VISIBLE);
                // The reload listener is set again on each failure; clicking reloads only the
                // categories.
                host.getErrorReloadLayout().findViewById(R.id.btn_error_reload)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                refreshList();
                            }
                        });
            }
        });
    }

    /**
     * 重新拉取分类并更新分类页
     */
    public void refreshList() {
        loadClassify();
    }

    /**
     * 分类页：精选一页，其余每个分类一页，与分类栏联动
     */
    public void loadTabs() {
        tabsWanted = true;
        // While the list is still empty, building waits for loadClassify's success.
        if (!todayClassifyList.isEmpty()) {
            showTabs();
        }
    }

    private void showTabs() {
        // Later calls only refresh the adapter and hide the first tab again.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
            hidePickTab();
            return;
        }
        pagerAdapter = new FragmentStatePagerAdapter(host.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                Today_Classify classify = todayClassifyList.get(position);
                // A list with cids 0, 5 and 9 gives the pick page at position 0 and category pages
                // for 5 and 9.
                if (classify.getCid() == 0) {
                    return HomePickFragment.newInstance(classify.getName());
                }
                return HomeCategoryFragment.newInstance(classify.getName(), classify.getCid());
            }

            @Override
            public int getCount() {
                // Read from the static list each time, so notifyDataSetChanged picks up a replaced
                // list.
                return todayClassifyList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return todayClassifyList.get(position).getName();
            }
        };
        host.getViewPager().setAdapter(pagerAdapter);
        host.getTabLayout().setupWithViewPager(host.getViewPager());
        hidePickTab();
    }

    /**
     * 第0页（精选）只由精选标签显示，分类栏只留其余各页
     */
    private void hidePickTab() {
        CustomTabLayout tabs = host.getTabLayout();
        // Hides the parent of each tab's custom view, the whole tab, at index 0 only; every tab
        // must have a custom view set.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ((View) tabs.getTabAt(i).getCustomView().getParent()).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 弹窗中的分类列表
     */
    public void initDeployGrid() {
        // Built from the list as it is now; call again after a reload to refresh the grid.
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        host.getGridView().setAdapter(new ArrayAdapter<>(host.getHostActivity(),
                android.R.layout.simple_list_item_1, names));
    }

    /**
     * 浮动广告：服务器有广告时显示，点击打开，关闭后隐藏
     */
    public void loadFloatAd() {
        ApiClient.get("float_ad", NormGoodsBean.class, new ApiClient.Callback<NormGoodsBean>() {
            @Override
            public void onSuccess(final NormGoodsBean ad) {
                // Shown on any successful response; the click opens the ad's link as a URI.
                host.getDragFloatView().setVisibility(View.VISIBLE);
                host.getFloatImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        host.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getLink())));
                    }
                });
                host.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing only hides the view; a later loadFloatAd can show it again.
                        host.getDragFloatView().setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request hides the ad.
                host.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    public void toSearch() {
        host.getHostActivity().startActivity(new Intent(host.getHostActivity(), SearchActivity.class));
    }
}
