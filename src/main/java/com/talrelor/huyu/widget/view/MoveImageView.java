/*
 * Handles the whole touch stream itself. ACTION_DOWN records the finger's raw position and the
 * current translation. ACTION_MOVE turns the finger's offset into a new translation once it passes
 * the touch slop, and ACTION_UP counts as a click only if no drag began. clamp keeps every new
 * translation inside the parent's bounds.
 */
package com.talrelor.huyu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating image the user can drag anywhere inside its parent. A tap without a drag is a click and
 * goes to the OnViewClickCallBack.
 */
public class MoveImageView extends AppCompatImageView {

    /**
     * Distance in pixels a finger may move before the touch counts as a drag.
     */
    private final int touchSlop;
    private float downX, downY;
    private float startTranslationX, startTranslationY;
    private boolean dragging;
    private OnViewClickCallBack onViewClickCallBack;

    public MoveImageView(Context context) {
        this(context, null);
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The view is moved with its translation, so a later layout of the parent keeps the position.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, and
                // that would shift coordinates local to the view.
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                // A scrolling parent would otherwise take over a vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once set, dragging stays true until the next down. A finger that returns near
                // the start still moves the view, and its up is not a click. Example: touchSlop 24
                // with dx 15 and dy 20 gives a distance of 25, which starts the drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // A translation of -getLeft() puts the left edge at the parent's left edge. A
                    // translation of parent width minus getRight() puts the right edge at the
                    // parent's right edge. Example: left 100, right 200 and parent width 720 allow
                    // -100 to 520.
                    setTranslationX(clamp(startTranslationX + dx, -getLeft(), parent.getWidth() - getRight()));
                    setTranslationY(clamp(startTranslationY + dy, -getTop(), parent.getHeight() - getBottom()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            // Cancel neither clicks nor resets anything; the next down starts afresh.
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (onViewClickCallBack != null) {
            onViewClickCallBack.onClick();
        }
        return true;
    }

    public void setOnViewClickCallBack(OnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public interface OnViewClickCallBack {
        void onClick();
    }
}
