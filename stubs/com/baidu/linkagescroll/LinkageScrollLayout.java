// Stand-in for the linkage-scroll library's layout (served by no registry). It stacks its children
// vertically, each linkage child (linkage.LinkageLayout) as tall as the layout, and scrolls them as
// one page: a drag moves the child that fills the view while that child can still scroll, then the
// layout itself on to the next child.
package com.baidu.linkagescroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import linkage.LinkageChildren;
import linkage.LinkageChildrenEvents;
import linkage.LinkageLayout;
import scroll.ScrollInfo;

public class LinkageScrollLayout extends ViewGroup {
    private final List<ScrollListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private boolean childrenReady = true;
    private boolean tapInterceptFling;
    private float downY;
    private float lastY;

    public LinkageScrollLayout(Context context) {
        this(context, null);
    }

    public LinkageScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addScrollListener(ScrollListener listener) {
        listeners.add(listener);
    }

    /** While the children are not ready, only the first child scrolls; the layout stays put. */
    public void setIsChildrenReady(boolean ready) {
        childrenReady = ready;
    }

    public void setTapInterceptFlingEnabled(boolean enabled) {
        tapInterceptFling = enabled;
    }

    /** Binds the children's events again and lays them out anew. */
    public void notifyChildrenChanged() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LinkageLayout) {
                ((LinkageLayout) child).setOnLinkageChildrenEvent(new ChildEvents());
            }
        }
        requestLayout();
    }

    /** Scrolls every child to its top and the layout back to the first child. */
    public void reset() {
        for (int i = 0; i < getChildCount(); i++) {
            LinkageChildren helper = helper(getChildAt(i));
            if (helper != null) {
                helper.scrollToTop();
            }
        }
        scrollTo(0, 0);
        notifyScroll();
    }

    /** Brings the last child's top to offset pixels below the layout's top. */
    public void scrollToOffset(int offset) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count - 1; i++) {
            LinkageChildren helper = helper(getChildAt(i));
            if (helper != null) {
                helper.scrollToBottom();
            }
        }
        scrollTo(0, Math.max(0, Math.min(maxScroll(), getChildAt(count - 1).getTop() - offset)));
        notifyScroll();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child instanceof LinkageLayout
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                return false;
            case MotionEvent.ACTION_MOVE:
                return Math.abs(ev.getY() - downY) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastY - ev.getY());
                lastY = ev.getY();
                if (dy != 0) {
                    notifyState(1);
                    scrollByDelta(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                notifyState(0);
                return true;
            default:
                return true;
        }
    }

    /** Moves the page by dy pixels (positive: towards the end), child content first. */
    public void scrollByDelta(int dy) {
        for (int guard = 0; dy != 0 && guard < 2 * getChildCount() + 2; guard++) {
            View child = childInView();
            if (child == null) {
                break;
            }
            LinkageChildren helper = helper(child);
            boolean aligned = child.getTop() == getScrollY();
            int direction = dy > 0 ? 1 : -1;
            if (aligned && helper != null && helper.canScroll(direction)) {
                helper.scrollByDelta(child, dy);
                dy = 0;
                break;
            }
            int step;
            if (dy > 0) {
                step = childrenReady ? Math.min(dy, maxScroll() - getScrollY()) : 0;
            } else {
                int stop = aligned ? 0 : child.getTop();
                step = Math.max(dy, stop - getScrollY());
            }
            if (step == 0) {
                break;
            }
            scrollBy(0, step);
            dy -= step;
        }
        notifyScroll();
    }

    private View childInView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getBottom() > getScrollY()) {
                return child;
            }
        }
        return null;
    }

    private int maxScroll() {
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            bottom = Math.max(bottom, getChildAt(i).getBottom());
        }
        return Math.max(0, bottom - getHeight());
    }

    private static LinkageChildren helper(View child) {
        return child instanceof LinkageLayout ? ((LinkageLayout) child).getLinkageChildrenHelper() : null;
    }

    private ScrollInfo scrollInfo() {
        int offset = getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            LinkageChildren helper = helper(getChildAt(i));
            if (helper != null) {
                offset += helper.getScrollOffset();
            }
        }
        int childTop = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getTop() - getScrollY();
        return new ScrollInfo(offset, childTop);
    }

    private void notifyScroll() {
        ScrollInfo info = scrollInfo();
        for (ScrollListener listener : new ArrayList<>(listeners)) {
            listener.onScrollChanged(info);
        }
    }

    private void notifyState(int state) {
        ScrollInfo info = scrollInfo();
        for (ScrollListener listener : new ArrayList<>(listeners)) {
            listener.onScrollStateChanged(state, info);
        }
    }

    /** A child's own scrolling moves the page's offset, so listeners hear of it. */
    private class ChildEvents implements LinkageChildrenEvents {
        @Override
        public void onReachTop() {
        }

        @Override
        public void onReachBottom() {
        }

        @Override
        public void onScrollPosition(int extent, int offset, int range) {
            notifyScroll();
        }
    }
}
