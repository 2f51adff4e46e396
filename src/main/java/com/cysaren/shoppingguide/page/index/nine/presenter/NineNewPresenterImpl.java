/*
 * Builds the 9.9 page from two server lists: a horizontal row of navigation entries, and the
 * categories that become tabs over a pager of NineListFragment pages. loadData sets the loading
 * and error visibility from its code, then requests both lists independently. The category
 * callback stores the list in classifyList and calls showTabs, which creates the pager adapter
 * once and on later loads only notifies it. refreshData is loadData with code 70001.
 */
package com.cysaren.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaren.shoppingguide.model.db.Today_Classify;
import com.cysaren.shoppingguide.network.ApiClient;
import com.cysaren.shoppingguide.page.ddq.DdqActivity;
import com.cysaren.shoppingguide.page.index.nine.NineListFragment;
import com.cysaren.shoppingguide.page.index.nine.NineNewView;
import com.cysaren.shoppingguide.page.rank.SnapUpNewActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 9块9页面Presenter实现：顶部导航、分类Tab与每个分类一页
 */
public class NineNewPresenterImpl implements NineNewPresenter {

    /**
     * 顶部导航入口：type 为 ddq（咚咚抢）或 rank（榜单）
     */
    private static class Navigation {
        String title;
        String type;
    }

    private NineNewView view;
    /**
     * The adapter reads this field on every call, so swapping in a new list is what
     * notifyDataSetChanged picks up; while it is empty, getCount returns 0.
     */
    private List<Today_Classify> classifyList = new ArrayList<>();
    /**
     * Created on the first successful category load and kept, so the ViewPager and tab layout are
     * wired only once.
     */
    private FragmentStatePagerAdapter pagerAdapter;

    public NineNewPresenterImpl(NineNewView view) {
        this.view = view;
    }

    @Override
    public void loadData(int code) {
        // Only code 70002, used by the retry button, shows the full-page loading layout; 70001
        // from refreshData hides it.
        view.getLoadingLayout().setVisibility(code == 70002 ? View.VISIBLE : View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The listener is set again on every load; a retry click reloads with 70002, so the
        // loading layout reappears.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        // Navigation is fetched on every load, including refresh and retry, and its result never
        // touches the loading or error views.
        loadNavigation();
        ApiClient.get("nine/classify", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data) {
                // Both callbacks clear the loading layout and stop the swipe refresh indicator, so
                // neither stays visible after a response.
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                // Replaced before showTabs so that either the first setAdapter or
                // notifyDataSetChanged sees the new categories.
                classifyList = data;
                showTabs();
            }

            @Override
            public void onFailure(Exception e) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                // On failure the tabs and pages from an earlier success are left as they were, and
                // only the error layout is shown.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void refreshData() {
        loadData(70001);
    }

    private void showTabs() {
        // Later loads keep this adapter, so the ViewPager and tab layout stay attached to it.
        if (pagerAdapter != null) {
            // 刷新时重建各分类页，重新加载商品
            pagerAdapter.notifyDataSetChanged();
            return;
        }
        pagerAdapter = new FragmentStatePagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                // One fragment per position for the category at that index; for example, position
                // 0 loads the first category in the server's order.
                return NineListFragment.newInstance(classifyList.get(position).getCid());
            }

            @Override
            public int getCount() {
                return classifyList.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE for every page makes notifyDataSetChanged drop and
                // recreate all of them, so a refresh reloads each category even when the list is
                // unchanged.
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return classifyList.get(position).getName();
            }
        };
        view.getViewPager().setAdapter(pagerAdapter);
        // Called after setAdapter so the tab layout is set up against a pager that already has its
        // pages.
        view.getTabLayout().setupWithViewPager(view.getViewPager());
    }

    private void loadNavigation() {
        // Entries are parsed into the private Navigation class with a Gson TypeToken, so the JSON
        // fields must be named title and type.
        ApiClient.get("nine/navigation", new TypeToken<List<Navigation>>() {
        }.getType(), new ApiClient.Callback<List<Navigation>>() {
            @Override
            public void onSuccess(final List<Navigation> entries) {
                RecyclerView navigation = view.getRecyclerView();
                // Each successful response installs a new layout manager and adapter on the same
                // RecyclerView, replacing the previous entries.
                navigation.setLayoutManager(new LinearLayoutManager(view.getHostActivity(),
                        LinearLayoutManager.HORIZONTAL, false));
                navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Rows are plain TextViews built in code, with the size in sp and the
                        // padding in pixels, so no item layout resource is involved.
                        TextView item = new TextView(parent.getContext());
                        item.setGravity(Gravity.CENTER);
                        item.setTextSize(15);
                        item.setPadding(40, 24, 40, 24);
                        return new RecyclerView.ViewHolder(item) {
                        };
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        // Final so the click listener can capture it; each bind replaces the
                        // listener left from the row's previous position.
                        final Navigation entry = entries.get(position);
                        ((TextView) holder.itemView).setText(entry.title);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                open(entry);
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return entries.size();
                    }
                });
            }

            // Navigation failures are ignored: the row keeps what it showed before, and no error
            // view appears.
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Any type other than "ddq", including null or an unknown value, opens SnapUpNewActivity with
     * the entry's title passed as "intent_title".
     */
    private void open(Navigation entry) {
        Intent intent;
        if ("ddq".equals(entry.type)) {
            intent = new Intent(view.getHostActivity(), DdqActivity.class);
        } else {
            intent = new Intent(view.getHostActivity(), SnapUpNewActivity.class);
            intent.putExtra("intent_title", entry.title);
        }
        view.getHostActivity().startActivity(intent);
    }
}
