/*
 * Builds its layout in the constructor: a vertical, centered panel with 16dp padding and a black
 * background at 80% opacity. It holds a spinner and a message that starts hidden. setText and
 * setLoading each toggle one child, so the panel can show the spinner only, the text only, both or
 * neither.
 */
package com.baidu.poly.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Centered loading toast: a spinner over an optional message, on a dark rounded panel.
 * ToastLoadingUtils adds it to a container and turns loading on and off.
 */
public class ToastLoadingView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;

    public ToastLoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The padding is 16dp converted to pixels and truncated: at density 3 it is 48px, and the
        // corner radius is half of that, 24px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        setBackground(bg);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(GONE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        textView.setText(text);
        // Null or empty text hides the label, and GONE takes away its space, so the spinner stays
        // centered alone.
        textView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
