/* Stand-in for the cashier pay SDK's auto-renew sign prompt (com.baidu.poly.widget.sign.ApplySignView), which no registry serves. */
package com.baidu.poly.widget.sign;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, the agreement text and a button that goes into its progress state when tapped, until
 * resetProgress; a close mark at the top.
 */
public class ApplySignView extends LinearLayout {
    private static final String PROGRESS_TEXT = "立即开通";
    private final TextView closeView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView progressBtn;

    public ApplySignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        closeView = add(new TextView(context), "×", Color.DKGRAY);
        closeView.setGravity(Gravity.END);
        titleView = add(new TextView(context), "", Color.BLACK);
        contentView = add(new TextView(context), "", Color.DKGRAY);
        progressBtn = add(new TextView(context) {
            @Override
            public boolean performClick() {
                if (!isEnabled()) {
                    return false;
                }
                setEnabled(false);
                setText("开通中");
                return super.performClick();
            }
        }, PROGRESS_TEXT, Color.WHITE);
        progressBtn.setGravity(Gravity.CENTER);
        progressBtn.setBackgroundColor(Color.rgb(255, 80, 0));
    }

    private TextView add(TextView view, String text, int color) {
        view.setText(text);
        view.setTextColor(color);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The agreement text in the given colour (#RRGGBB), or the default one when none or a bad one is given. */
    public void setContent(String content, String color) {
        contentView.setText(content);
        if (!TextUtils.isEmpty(color)) {
            try {
                contentView.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                contentView.setTextColor(Color.DKGRAY);
            }
        }
    }

    public TextView getCloseView() {
        return closeView;
    }

    public TextView getProgressBtn() {
        return progressBtn;
    }

    public void resetProgress() {
        progressBtn.setEnabled(true);
        progressBtn.setText(PROGRESS_TEXT);
    }
}
