package com.baidu.searchbox.feed.tab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.widget.NestedHorizontalScrollView;

import config.TabConfig;

/**
 * The overflow part of a SlidingTabLayout: the tabs after its more tab, in a row that scrolls on
 * its own. When they do not fit, the "more" views are shown at its end.
 */
public class InSlidingTabLayout extends NestedHorizontalScrollView {
    private final LinearLayout row;
    private final LinearLayout tabs;
    private ShowMoreListener showMoreListener;
    private TabScrollListener scrollListener;
    private ScrollStateListener scrollStateListener;
    private TabConfig tabConfig;
    private View moreView;
    private View lessView;

    public InSlidingTabLayout(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setShowMoreListener(ShowMoreListener listener) {
        showMoreListener = listener;
    }

    public void setTabConfig(TabConfig tabConfig) {
        this.tabConfig = tabConfig;
    }

    public void setScrollListener(TabScrollListener listener) {
        scrollListener = listener;
    }

    public void setScrollStateListener(ScrollStateListener listener) {
        scrollStateListener = listener;
    }

    public void addOverflowTab(View tab) {
        tabs.addView(tab);
    }

    public View getOverflowTab(int index) {
        return tabs.getChildAt(index);
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    /** Drops the tabs and the more views, back to the start. */
    public void reset() {
        tabs.removeAllViews();
        setMoreViews(null, null);
        scrollTo(0, 0);
    }

    /** Whether the tabs fit in the given width. */
    public boolean canFitWidth(int width) {
        tabs.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return tabs.getMeasuredWidth() <= width;
    }

    public boolean isOverflowing() {
        return tabs.getMeasuredWidth() > getMeasuredWidth();
    }

    /** Shows the more views (expand and collapse) after the tabs, and tells the listener. */
    public void setMoreViews(TextView more, TextView less) {
        if (moreView != null) {
            row.removeView(moreView);
        }
        if (lessView != null) {
            row.removeView(lessView);
        }
        moreView = more;
        lessView = less;
        if (more != null) {
            row.addView(more);
        }
        if (less != null) {
            less.setVisibility(View.GONE);
            row.addView(less);
        }
        if (showMoreListener != null) {
            showMoreListener.onShowMore(more != null);
        }
    }

    /** Lays the tabs out again without the more views. */
    public void relayout() {
        setMoreViews(null, null);
        requestLayout();
    }

    public void refreshLayout() {
        requestLayout();
        invalidate();
    }

    /** The right edge of the last tab but one; 0 with fewer than two tabs. */
    public int getLastSecondRight() {
        int count = tabs.getChildCount();
        return count < 2 ? 0 : tabs.getChildAt(count - 2).getRight();
    }

    public void scrollToStart(int x, int y) {
        scrollTo(x, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onTabScrolled(l);
        }
        if (scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(getScrollState() == ScrollState.IDLE ? "idle" : "touch_scroll");
        }
    }
}
