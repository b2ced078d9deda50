/* Stand-in for the feed SDK's nested horizontal scroll view (com.baidu.searchbox.feed.widget), which no registry serves. */
package com.baidu.searchbox.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;

/**
 * A horizontal scroll view that takes part in nested horizontal scrolling (a child's leftover
 * scroll moves it) and tells whether it is idle, being dragged or still moving after a drag.
 */
public class NestedHorizontalScrollView extends HorizontalScrollView implements NestedScrollingParent3 {
    public enum ScrollState {
        IDLE, TOUCH_SCROLL, FLING
    }

    private ScrollState scrollState = ScrollState.IDLE;
    private final Runnable idleCheck = new Runnable() {
        private int lastX = -1;

        @Override
        public void run() {
            if (scrollState == ScrollState.FLING && lastX != getScrollX()) {
                lastX = getScrollX();
                postDelayed(this, 50);
                return;
            }
            lastX = -1;
            if (scrollState == ScrollState.FLING) {
                scrollState = ScrollState.IDLE;
            }
        }
    };

    public NestedHorizontalScrollView(Context context) {
        super(context);
    }

    public NestedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollState getScrollState() {
        return scrollState;
    }

    /** Scrolls by (dx, dy), smoothly when asked. */
    public void scrollByOffset(int dx, int dy, boolean smooth) {
        if (smooth) {
            smoothScrollBy(dx, dy);
        } else {
            scrollBy(dx, dy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            scrollState = ScrollState.TOUCH_SCROLL;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scrollState = ScrollState.FLING;
            removeCallbacks(idleCheck);
            post(idleCheck);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type,
                               int[] consumed) {
        int before = getScrollX();
        scrollBy(dxUnconsumed, 0);
        if (consumed != null) {
            consumed[0] += getScrollX() - before;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, null);
    }
}
