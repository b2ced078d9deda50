// Stand-in for the search box UI kit's pull-to-refresh header base (com.baidu.searchbox.ui.pullrefresh).
package com.baidu.searchbox.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The header shown above a pull-to-refresh list: holds the content view the subclass makes and is
 * told when the list is idle, starts loading and stops loading.
 */
public abstract class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View content = createContentView(context, this, attrs);
        if (content != null) {
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    protected abstract View createContentView(Context context, ViewGroup root, AttributeSet attrs);

    /** The height, in pixels, a pull must reach to start a refresh. */
    public abstract int getContentSize();

    public abstract void onIdle();

    public abstract void startLoading();

    public abstract void onStopLoading();
}
