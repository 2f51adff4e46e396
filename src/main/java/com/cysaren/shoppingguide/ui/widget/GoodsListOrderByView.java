package com.cysaren.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表排序条:综合、销量、价格、券额
 */
public class GoodsListOrderByView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#FF4A4A");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final String[] ORDER_NAMES = {"综合", "销量", "价格", "券额"};
    private static final String[] ORDERS = {"default", "sales", "price", "coupon"};

    private final List<TextView> buttons = new ArrayList<>();
    private String order = ORDERS[0];
    private OnOrderChangedListener onOrderChangedListener;

    public interface OnOrderChangedListener {
        void onOrderChanged(String order);
    }

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < ORDERS.length; i++) {
            final String itemOrder = ORDERS[i];
            TextView button = new TextView(context);
            button.setText(ORDER_NAMES[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setPadding(0, padding, 0, padding);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOrder.equals(order)) {
                        return;
                    }
                    order = itemOrder;
                    updateButtons();
                    if (onOrderChangedListener != null) {
                        onOrderChangedListener.onOrderChanged(order);
                    }
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            buttons.add(button);
        }
        updateButtons();
    }

    public String getOrder() {
        return order;
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        onOrderChangedListener = listener;
    }

    // 选中的按钮高亮
    private void updateButtons() {
        for (int i = 0; i < buttons.size(); i++) {
            boolean selected = ORDERS[i].equals(order);
            buttons.get(i).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            buttons.get(i).setSelected(selected);
        }
    }
}
