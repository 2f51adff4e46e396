/*
 * Lets the user drag this frame around inside its parent by changing its translation, while taps
 * still reach its children. onInterceptTouchEvent takes over the gesture only after the finger
 * moves beyond the touch slop from the down point. From then on, onTouchEvent moves the view by
 * the change in raw screen coordinates since the last event. dragging is reset on every down, up
 * and cancel.
 */
package com.cysaren.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮窗:手指拖动时跟随移动(不出父布局),轻点仍交给子 View 的点击
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging = false;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop in pixels, scaled for the device's density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void onDown(MotionEvent ev) {
        // Raw screen coordinates are used because the view's own coordinates shift as its
        // translation changes.
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        lastRawX = downRawX;
        lastRawY = downRawY;
        dragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动超过 touchSlop 才接管,轻点留给子 View
                if (!dragging && isBeyondSlop(ev)) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        // Once dragging starts, returning true sends the rest of the gesture to onTouchEvent, and
        // the children receive a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 没有子 View 接收时由自己处理
                onDown(ev);
                // Returning true on down is what lets this view receive the moves that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isBeyondSlop(ev)) {
                    startDrag();
                }
                if (dragging) {
                    // Each move applies only the change since the last event, then stores the new
                    // point as the base for the next move.
                    moveBy(ev.getRawX() - lastRawX, ev.getRawY() - lastRawY);
                    lastRawX = ev.getRawX();
                    lastRawY = ev.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    // 开始拖动后不让父布局再拦截
    private void startDrag() {
        dragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private boolean isBeyondSlop(MotionEvent ev) {
        // Movement on either axis alone is enough: with a slop of 10, a 12 px move to the right
        // passes with no vertical movement.
        return Math.abs(ev.getRawX() - downRawX) > touchSlop
                || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    // 按位移平移,并限制在父布局内
    private void moveBy(float dx, float dy) {
        float translationX = getTranslationX() + dx;
        float translationY = getTranslationY() + dy;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // These bounds keep the moved edges inside the parent: with a parent 1080 wide and the
            // view at left 900 and right 1040, translationX stays between -900 and 40.
            float minX = -getLeft();
            float maxX = parent.getWidth() - getRight();
            float minY = -getTop();
            float maxY = parent.getHeight() - getBottom();
            translationX = Math.max(minX, Math.min(maxX, translationX));
            translationY = Math.max(minY, Math.min(maxY, translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
