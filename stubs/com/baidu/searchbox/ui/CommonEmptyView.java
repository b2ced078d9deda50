/* Stand-in for the framework's empty view (com.baidu.searchbox.ui), which no registry serves. */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/** Shown where a page has nothing to show: a button (e.g. retry) under it. */
public class CommonEmptyView extends LinearLayout {
    private final Button button;

    public CommonEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        button = new Button(context);
        addView(button);
    }

    public void setButtonText(int resId) {
        button.setText(resId);
    }

    public void setTextButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
