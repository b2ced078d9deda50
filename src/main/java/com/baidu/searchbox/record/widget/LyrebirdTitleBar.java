/*
 * Stacks three TextViews in one FrameLayout, placed by gravity at the start, center and end, so
 * the title is centered on the whole bar rather than between the side controls. The left control
 * starts with a "<" and is shown, the right one starts hidden, and setRightText shows it only
 * while it has text. The click listeners go straight onto those text views.
 */
package com.baidu.searchbox.record.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The voice-record pages' title bar: a back control on the left, a title in the middle and an
 * optional action on the right.
 */
public class LyrebirdTitleBar extends FrameLayout {
    private final TextView left;
    private final TextView middle;
    private final TextView right;

    public LyrebirdTitleBar(Context context) {
        this(context, null);
    }

    public LyrebirdTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All three views are built here, so every setter below can rely on them being present.
        left = add(context, Gravity.START | Gravity.CENTER_VERTICAL, "<");
        middle = add(context, Gravity.CENTER, "");
        right = add(context, Gravity.END | Gravity.CENTER_VERTICAL, "");
        // Hidden until setRightText gives it text.
        right.setVisibility(GONE);
    }

    /**
     * Wrap-content size with the given gravity in the FrameLayout; the padding is in raw pixels
     * and widens each touch target.
     */
    private TextView add(Context context, int gravity, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setLeftOnClickedListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setLeftShow(boolean show) {
        // GONE rather than INVISIBLE, though in a FrameLayout the other two views don't move
        // either way.
        left.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMiddleText(String text) {
        middle.setText(text);
    }

    public void setRightText(String text) {
        right.setText(text);
        // Null or empty text hides the control, so clearing its text also takes its click target
        // away.
        right.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setRightOnClickedListener(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
