/*
 * Drives the favorites page: init builds a GoodsListLoader on the "favorite/list" path and wires
 * the buttons, and load shows either the not-logged-in panel or the loader's list. In edit mode
 * the adapter's selected ids collect checked favorites, the two checkboxes add or remove all
 * favorites or only invalid ones, and delete posts the joined ids, then leaves edit mode and
 * reloads. The counts of all and of invalid favorites are recomputed whenever the adapter reports
 * a full data change. init must run before load, since load, select and delete all use the loader
 * it creates.
 */
package com.cysaren.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysaren.shoppingguide.model.NormGoodsBean;
import com.cysaren.shoppingguide.network.ApiClient;
import com.cysaren.shoppingguide.page.favorite.CollectView;
import com.cysaren.shoppingguide.page.personal.login.UserLoginActivity;
import com.cysaren.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cysaren.shoppingguide.ui.adapter.GoodsListLoader;
import com.cysaren.shoppingguide.util.common.UserLoginUtil;
import com.dataoke.shoppingguide.app477103.R;

import java.util.ArrayList;

/**
 * 收藏页面Presenter实现：未登录提示登录；登录后列出收藏，管理模式下选择并删除
 */
public class CollectPresenterImpl implements CollectPresenter {

    private CollectView view;
    private GoodsListLoader loader;
    /**
     * Mirrors the adapter's edit flag and the manage label; change it only through setEditing so
     * the three stay in step.
     */
    private boolean editing = false;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView list = view.getRecyclerGoodsList();
        list.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        // The float-button views are found in the swipe layout's parent, so the page layout must
        // hold them beside the swipe layout.
        View page = (View) view.getSwipeToLoadLayout().getParent();
        loader = new GoodsListLoader(list, "favorite/list")
                .setStateViews(view.getLinearLoading(), view.getLinearErrorReload(), view.getBtnErrorReload(), null)
                .setSwipeLayout(view.getSwipeToLoadLayout())
                .setFloatViews(page.findViewById(R.id.relative_float_btn), page.findViewById(R.id.linear_float_btn_num),
                        (TextView) page.findViewById(R.id.tv_float_btn_num_current),
                        (TextView) page.findViewById(R.id.tv_float_btn_num_total),
                        page.findViewById(R.id.linear_float_btn_to_top));
        view.getTvLoadingMessage().setText("正在加载收藏…");
        // Only onChanged is overridden, so counts follow notifyDataSetChanged but not item-range
        // notifications.
        loader.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateCounts();
            }
        });
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        // Each toggle of edit mode also unchecks both checkboxes.
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditing(!editing);
            }
        });
        // isChecked is read after the click has flipped the box, so true means select.
        view.getCheckboxCollectInvalid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(true, view.getCheckboxCollectInvalid().isChecked());
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(false, view.getCheckboxCollectAll().isChecked());
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    @Override
    public void load(int code) {
        // Checked on every load, so logging in or out between calls switches the panels without
        // running init again.
        boolean loggedIn = UserLoginUtil.isLoggedIn(view.getHostActivity());
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            // 70002 首次加载显示加载中，70001 显示时与下拉刷新
            loader.load(code == 70002);
        } else {
            // 退出登录后不留上一个用户的收藏、数目与管理状态
            setEditing(false);
            // A new empty list replaces the old user's favorites.
            loader.getAdapter().setList(new ArrayList<NormGoodsBean>());
        }
    }

    /**
     * Sets edit mode on the presenter, the adapter and the page together: the label reads "完成"
     * while editing and "管理" otherwise, the delete bar and both checkbox rows show only while
     * editing, and both checkboxes end up unchecked either way.
     */
    private void setEditing(boolean editing) {
        this.editing = editing;
        loader.getAdapter().setEditing(editing);
        view.getTvCollectManage().setText(editing ? "完成" : "管理");
        int visibility = editing ? View.VISIBLE : View.GONE;
        view.getLinearCollectDelete().setVisibility(visibility);
        view.getLinearAllCbx().setVisibility(visibility);
        view.getLinearInvalidCbx().setVisibility(visibility);
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
    }

    /**
     * 选中或取消全部收藏，或只是失效的收藏
     */
    private void select(boolean invalidOnly, boolean checked) {
        GoodsListAdapter adapter = loader.getAdapter();
        for (NormGoodsBean goods : adapter.getList()) {
            // With invalidOnly false every item matches; with it true only invalid ones. Example:
            // items A (valid) and B (invalid); select(true, true) adds only B's id, while
            // select(false, false) removes both.
            if (!invalidOnly || goods.isInvalid()) {
                if (checked) {
                    adapter.getSelected().add(goods.getId());
                } else {
                    adapter.getSelected().remove(goods.getId());
                }
            }
        }
        // Full refresh so the row checkboxes redraw; it also fires onChanged and therefore
        // updateCounts.
        adapter.notifyDataSetChanged();
    }

    /**
     * The invalid count comes from scanning the list and the total from getItemCount; 5 items with
     * 2 invalid show 2 and 5.
     */
    private void updateCounts() {
        int invalid = 0;
        for (NormGoodsBean goods : loader.getAdapter().getList()) {
            if (goods.isInvalid()) {
                invalid++;
            }
        }
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
        view.getTvCollectAllNum().setText(String.valueOf(loader.getAdapter().getItemCount()));
    }

    private void delete() {
        // With nothing selected no request is sent.
        if (loader.getAdapter().getSelected().isEmpty()) {
            return;
        }
        // Selected ids go as one comma-joined value, such as ids=12,34, in the POST body; the
        // response is parsed as a plain Object and not used.
        ApiClient.post("favorite/delete", Object.class, new ApiClient.Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // On success edit mode ends and the list reloads without the loading panel.
                setEditing(false);
                loader.load(false);
            }

            @Override
            public void onFailure(Exception e) {
                // On failure only the error panel appears; edit mode and the selection stay as
                // they were.
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        }, "ids", TextUtils.join(",", loader.getAdapter().getSelected()));
    }
}
