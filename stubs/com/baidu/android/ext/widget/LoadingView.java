/* Stand-in for the framework's loading view (com.baidu.android.ext.widget), which no registry serves. */
package com.baidu.android.ext.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a message under it; it spins only between startLoading and stopLoading. */
public class LoadingView extends LinearLayout {
    private final ProgressBar progress;
    private final TextView message;

    public LoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(context);
        message = new TextView(context);
        addView(progress);
        addView(message);
        progress.setVisibility(View.INVISIBLE);
    }

    public void setMsg(int resId) {
        message.setText(resId);
    }

    public void startLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        progress.setVisibility(View.INVISIBLE);
    }
}
