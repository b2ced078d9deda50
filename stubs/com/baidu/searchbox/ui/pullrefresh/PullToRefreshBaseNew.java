// Stand-in for the search box UI kit's pull-to-refresh container (com.baidu.searchbox.ui.pullrefresh).
package com.baidu.searchbox.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A loading header above a content view. Pulling down while the content is at its start opens the
 * header; releasing it past the header's content size starts a refresh and tells the listener,
 * otherwise it closes again. onPullDownRefreshComplete closes it after a refresh.
 */
public abstract class PullToRefreshBaseNew<T extends View> extends LinearLayout {

    /** Told when a pull-down (or pull-up) refresh starts. */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBaseNew<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBaseNew<V> refreshView);
    }

    private final LoadingLayout headerLoadingLayout;
    private final T refreshableView;
    private final int touchSlop;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean refreshing;
    private boolean dragging;
    private float lastY = -1f;
    private float downY = -1f;
    private OnRefreshListener<T> refreshListener;

    public PullToRefreshBaseNew(Context context) {
        this(context, null);
    }

    public PullToRefreshBaseNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLoadingLayout = createLoadingLayout(context, attrs);
        refreshableView = createContentView(context, attrs);
        addView(headerLoadingLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createContentView(Context context, AttributeSet attrs);

    protected abstract LoadingLayout createLoadingLayout(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public LoadingLayout getHeaderLoadingLayout() {
        return headerLoadingLayout;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled;
    }

    public boolean isPullRefreshing() {
        return refreshing;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    /** Opens the header and starts a refresh as if the user had pulled. */
    public void doPullRefreshing() {
        setHeaderHeight(headerLoadingLayout.getContentSize());
        startRefreshing();
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        headerLoadingLayout.onStopLoading();
        setHeaderHeight(0);
        headerLoadingLayout.onIdle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && ev.getY() - downY > touchSlop && isReadyForPullStart()) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // Half the finger's travel, so the header follows with some resistance.
                setHeaderHeight(Math.max(0, headerHeight() + Math.round(dy / 2f)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (headerHeight() >= headerLoadingLayout.getContentSize()) {
                    setHeaderHeight(headerLoadingLayout.getContentSize());
                    startRefreshing();
                } else {
                    setHeaderHeight(0);
                    headerLoadingLayout.onIdle();
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing() {
        refreshing = true;
        headerLoadingLayout.startLoading();
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    private int headerHeight() {
        return headerLoadingLayout.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerLoadingLayout.getLayoutParams();
        params.height = height;
        headerLoadingLayout.setLayoutParams(params);
    }
}
