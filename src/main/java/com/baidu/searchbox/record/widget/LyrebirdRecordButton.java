/*
 * Draws a round button from a StateListDrawable of two colored ovals, so the framework swaps the
 * color whenever the selected state changes. Both setSelected and refreshTheme pick the button's
 * glyph from that same state, so the glyph follows setSelected, and a theme refresh keeps whatever
 * state the button is in.
 */
package com.baidu.searchbox.record.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The record page's round record button: selected while a take is being recorded.
 */
public class LyrebirdRecordButton extends AppCompatTextView {

    public LyrebirdRecordButton(Context context) {
        // Delegates so that both constructors run the same setup.
        this(context, null);
    }

    public LyrebirdRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
        refreshTheme();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The glyph changes together with the background, which the state list switches on its
        // own.
        setText(selected ? "\u25a0" : "\u25cf");
    }

    /** Idle: a blue circle; recording: a red one. */
    public void refreshTheme() {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable takes the first matching entry, and the empty set matches any state,
        // so the selected entry must come first.
        states.addState(new int[]{android.R.attr.state_selected}, circle(Color.parseColor("#E53935")));
        states.addState(new int[0], circle(Color.parseColor("#1E88E5")));
        setBackground(states);
        setTextColor(Color.WHITE);
        setText(isSelected() ? "\u25a0" : "\u25cf");
    }

    /**
     * A new drawable on each call, so the two states never share one instance.
     */
    private static GradientDrawable circle(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }
}
