/*
 * Shows a list of goods rows and switches between two click modes. Normally a tap posts a
 * footprint request and opens the goods link. After setEditing(true), a tap instead toggles the
 * goods id in the selected set and redraws, and setEditing(false) drops the set. setList replaces
 * the list and addList appends to it, and both refresh every row.
 */
package com.cysaren.shoppingguide.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cysaren.shoppingguide.model.NormGoodsBean;
import com.cysaren.shoppingguide.network.ApiClient;
import com.dataoke.shoppingguide.app477103.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 商品列表：图片、标题、券后价、券额、销量；点击打开商品链接并记入足迹
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.Holder> {

    /**
     * getList returns this same list, so changes made through it show only after a notify call.
     */
    private final List<NormGoodsBean> list = new ArrayList<>();
    private boolean ranked = false;
    // 编辑时选中的商品id，不在编辑时为null
    private Set<String> selected;

    /**
     * 榜单：每件商品显示名次
     */
    public void setRanked(boolean ranked) {
        this.ranked = ranked;
    }

    /**
     * 编辑时点击商品改为选中/取消
     */
    public void setEditing(boolean editing) {
        // Entering or leaving edit mode always starts from an empty selection, and the refresh
        // shows or hides every checkbox.
        selected = editing ? new HashSet<String>() : null;
        notifyDataSetChanged();
    }

    /**
     * This is null when not editing, so callers must check it before use.
     */
    public Set<String> getSelected() {
        return selected;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }

    public void setList(List<NormGoodsBean> goods) {
        list.clear();
        addList(goods);
    }

    public void addList(List<NormGoodsBean> goods) {
        list.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NormGoodsBean goods = list.get(position);
        holder.title.setText(goods.getTitle());
        // The rank text is set on every row, and only its visibility depends on ranked. Position 0
        // shows TOP 1.
        holder.rank.setText("TOP " + (position + 1));
        holder.rank.setVisibility(ranked ? View.VISIBLE : View.GONE);
        // The price after coupon is price minus coupon value, shown with one decimal: a price of
        // 29.9 with a 10 coupon shows 券后 ¥19.9. The coupon label would then show 10元券, and it is
        // hidden when the value is 0 or less.
        holder.price.setText(String.format(Locale.CHINA, "券后 ¥%.1f", goods.getPrice() - goods.getCoupon_value()));
        holder.coupon.setText(String.format(Locale.CHINA, "%.0f元券", goods.getCoupon_value()));
        holder.coupon.setVisibility(goods.getCoupon_value() > 0 ? View.VISIBLE : View.GONE);
        holder.sales.setText(goods.isInvalid() ? "已失效" : "已售" + goods.getSales());
        holder.check.setVisibility(selected == null ? View.GONE : View.VISIBLE);
        // The checked state is set on every bind because holders are reused across rows.
        holder.check.setChecked(selected != null && selected.contains(goods.getId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected != null) {
                    // remove returns false when the id was absent, so one tap adds the id and the
                    // next tap removes it.
                    if (!selected.remove(goods.getId())) {
                        selected.add(goods.getId());
                    }
                    notifyDataSetChanged();
                    return;
                }
                // The footprint result is not handled, and the link opens whether or not the
                // request succeeds.
                ApiClient.post("footprint/add", Object.class, new ApiClient.Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                }, "id", goods.getId());
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goods.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView rank, title, price, coupon, sales;
        final CheckBox check;

        Holder(View view) {
            super(view);
            rank = (TextView) view.findViewById(R.id.tv_goods_rank);
            title = (TextView) view.findViewById(R.id.tv_goods_title);
            price = (TextView) view.findViewById(R.id.tv_goods_price);
            coupon = (TextView) view.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) view.findViewById(R.id.tv_goods_sales);
            check = (CheckBox) view.findViewById(R.id.cb_goods_select);
        }
    }
}
