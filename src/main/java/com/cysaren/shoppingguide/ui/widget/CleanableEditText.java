/*
 * Shows a clear icon in the right compound-drawable slot only while the field has focus and holds
 * text. A touch that ends on that icon empties the field. Text changes and focus changes both call
 * updateClearIcon, and clearing the text fires the watcher, which hides the icon again.
 */
package com.cysaren.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dataoke.shoppingguide.app477103.R;

/**
 * 带清除按钮的输入框:有焦点且有内容时在末尾显示清除图标,点击图标清空内容
 */
public class CleanableEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public CleanableEditText(Context context) {
        super(context);
        init(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        if (clearDrawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // intrinsic size here; otherwise the icon would have no size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // This runs once at construction; the view has no focus yet, so the icon starts hidden.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isClearIconShown()) {
            // 点在清除图标区域内
            int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                // Consuming the release keeps the base class from handling it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearIconShown() {
        // The check is by identity, so the icon counts as shown only when this exact drawable is
        // in the slot.
        return clearDrawable != null && getCompoundDrawables()[2] == clearDrawable;
    }

    // 有焦点且有内容时显示清除图标
    private void updateClearIcon() {
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable end = show ? clearDrawable : null;
        // Drawables are set only when the slot must change, which skips a redundant call on most
        // keystrokes.
        if (drawables[2] != end) {
            setCompoundDrawables(drawables[0], drawables[1], end, drawables[3]);
        }
    }
}
