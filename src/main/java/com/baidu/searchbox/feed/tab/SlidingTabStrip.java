/*
 * Paints a bar along the strip's bottom under the selected tab's text. setIndicatorPosition stores
 * where the bar is and invalidates, and onDraw reads that back, blending the bar's ends by offset
 * between the tab at position and the next. Nothing is drawn until an adapter is set.
 */
package com.baidu.searchbox.feed.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import config.DefaultTabConfig;
import config.TabConfig;
import feed.tab.FeedTabPagerAdapter;

/** The row of tabs of a SlidingTabLayout, with the indicator under the selected tab's text, following the pager. */
public class SlidingTabStrip extends LinearLayout {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TabConfig tabConfig = new DefaultTabConfig();
    private FeedTabPagerAdapter adapter;
    private int textViewId;
    private int position;
    private float offset;

    public SlidingTabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, and without this the indicator would never appear.
        setWillNotDraw(false);
    }

    public void setSlidingTabConfig(TabConfig tabConfig) {
        this.tabConfig = tabConfig;
        invalidate();
    }

    public void setAdapter(FeedTabPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setTextViewId(int textViewId) {
        this.textViewId = textViewId;
    }

    /** Puts the indicator at the tab at position, moved by offset (0..1) toward the next one. */
    public void setIndicatorPosition(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(position);
        if (tab == null || adapter == null) {
            return;
        }
        // Worked blend: text at 20 with width 40, next text at 120 with width 60, and offset 0.5
        // give left 20+(120-20)*0.5=70 and right 60+(180-60)*0.5=120.
        float left = textLeft(tab);
        float right = left + textWidth(tab);
        View next = getChildAt(position + 1);
        if (next != null && offset > 0f) {
            float nextLeft = textLeft(next);
            left += (nextLeft - left) * offset;
            right += (nextLeft + textWidth(next) - right) * offset;
        }
        indicatorPaint.setColor(tabConfig.getIndicatorColor());
        int height = tabConfig.getIndicatorHeight();
        // The bar's height comes from the config and is measured up from the strip's bottom edge.
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }

    private float textLeft(View tab) {
        // An id of 0 means no text view. In that case, or when the tab lacks that view, the whole
        // tab's bounds are used.
        View text = textViewId == 0 ? null : tab.findViewById(textViewId);
        return tab.getLeft() + (text == null ? 0 : text.getLeft());
    }

    private float textWidth(View tab) {
        View text = textViewId == 0 ? null : tab.findViewById(textViewId);
        return text == null ? tab.getWidth() : text.getWidth();
    }
}
