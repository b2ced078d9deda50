package com.baidu.android.ext.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup whose content sits in a root frame; setContentLayout (short name l) puts the content
 * in, getPopupRootView (short name g) returns the frame.
 */
public class BdContentPopupWindow extends PopupWindow {
    protected final Context mContext;
    private final FrameLayout rootView;

    public BdContentPopupWindow(Context context) {
        super(context);
        mContext = context;
        rootView = new FrameLayout(context);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setContentLayout(View content) {
        rootView.removeAllViews();
        if (content != null) {
            rootView.addView(content);
        }
    }

    public void l(View content) {
        setContentLayout(content);
    }

    public View getPopupRootView() {
        return rootView;
    }

    public View g() {
        return rootView;
    }
}
