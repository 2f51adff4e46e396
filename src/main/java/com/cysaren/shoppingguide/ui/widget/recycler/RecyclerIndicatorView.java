package com.cysaren.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向可选中的指示器,与 ViewPager 联动
 */
public class RecyclerIndicatorView extends RecyclerView {

    private static final int COLOR_SELECTED = Color.parseColor("#FF4A4A");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final List<String> titles = new ArrayList<>();
    private final IndicatorAdapter indicatorAdapter = new IndicatorAdapter();
    // 翻页时选中对应的项
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelectedPosition(position);
        }
    };
    private ViewPager viewPager;
    private int selectedPosition = 0;

    public RecyclerIndicatorView(Context context) {
        super(context);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(final ViewPager pager, List<String> titles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = pager;
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(indicatorAdapter);
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
            selectedPosition = pager.getCurrentItem();
        }
        setSelectedPosition(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        selectedPosition = position;
        indicatorAdapter.notifyDataSetChanged();
        smoothScrollToPosition(position);
    }

    private class IndicatorAdapter extends RecyclerView.Adapter<IndicatorHolder> {

        @Override
        public IndicatorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(2);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = Math.round(12 * density);
            textView.setPadding(padding, 0, padding, 0);
            return new IndicatorHolder(textView);
        }

        @Override
        public void onBindViewHolder(final IndicatorHolder holder, int position) {
            boolean selected = position == selectedPosition;
            holder.textView.setText(titles.get(position));
            holder.textView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            holder.textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            holder.textView.setSelected(selected);
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clicked = holder.getAdapterPosition();
                    if (clicked == NO_POSITION) {
                        return;
                    }
                    setSelectedPosition(clicked);
                    if (viewPager != null) {
                        viewPager.setCurrentItem(clicked);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }

    private static class IndicatorHolder extends RecyclerView.ViewHolder {

        final TextView textView;

        IndicatorHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
