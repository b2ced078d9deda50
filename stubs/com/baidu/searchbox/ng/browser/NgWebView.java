/* Stand-in for the browser framework's NgWebView (com.baidu.searchbox.ng.browser), which no registry serves: the kernel page view (BdSailorWebView) with the framework's scheme callbacks, float menu and event hooks. */
package com.baidu.searchbox.ng.browser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.unitedscheme.CallbackHandler;

import org.json.JSONObject;

public class NgWebView extends BdSailorWebView {
    /** The host's hooks into the page view's touch, key and scroll events. */
    public interface EventListener {
        boolean dispatchTouchEvent(MotionEvent event);

        boolean onInterceptTouchEvent(MotionEvent event);

        boolean onKeyDown(int keyCode, KeyEvent event);

        void onScrollChanged(int l, int t, int oldl, int oldt);

        boolean onTouchEvent(MotionEvent event);
    }

    private CallbackHandler holder;
    private Object floatMenuListener;
    private EventListener commonEventHandler;
    private int floatMenuMode = -1;
    private boolean floatMenuShown;
    private float[] radii;
    private final Path clipPath = new Path();

    public NgWebView(Context context) {
        super(context);
        getCurrentWebView().setOnTouchListener((v, event) ->
                commonEventHandler != null && commonEventHandler.onTouchEvent(event));
        getCurrentWebView().setOnScrollChangeListener((v, l, t, oldl, oldt) -> {
            if (commonEventHandler != null) {
                commonEventHandler.onScrollChanged(l, t, oldl, oldt);
            }
        });
        getCurrentWebView().setOnKeyListener((v, keyCode, event) -> commonEventHandler != null
                && event.getAction() == KeyEvent.ACTION_DOWN && commonEventHandler.onKeyDown(keyCode, event));
    }

    /** Rounds the page view's corners: top-left, top-right, bottom-right, bottom-left radii in pixels. */
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii = new float[] {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radii == null) {
            super.dispatchDraw(canvas);
            return;
        }
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return (commonEventHandler != null && commonEventHandler.dispatchTouchEvent(event)) || super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return (commonEventHandler != null && commonEventHandler.onInterceptTouchEvent(event)) || super.onInterceptTouchEvent(event);
    }

    /** The page host that scheme calls from this page report back through. */
    public void setNgWebViewHolder(CallbackHandler holder) {
        this.holder = holder;
    }

    public CallbackHandler getNgWebViewHolder() {
        return holder;
    }

    /** Answers a page's scheme call: runs its callback function with the result. */
    public void handleSchemeDispatchCallback(String callback, String result) {
        if (TextUtils.isEmpty(callback) || isDestroyed()) {
            return;
        }
        evaluateJavascript("javascript:" + callback + "(" + JSONObject.quote(result == null ? "" : result) + ")", null);
    }

    public void setBdExploreFloatMenuListener(Object listener) {
        floatMenuListener = listener;
    }

    public Object getBdExploreFloatMenuListener() {
        return floatMenuListener;
    }

    public void setOnCommonEventHandler(EventListener handler) {
        commonEventHandler = handler;
    }

    /** Shows the text-selection float menu in the given mode. */
    public void setOrUpdateFloatMenuList(int mode) {
        floatMenuMode = mode;
        floatMenuShown = true;
    }

    /** Whether the text-selection float menu is shown. */
    public boolean k() {
        return floatMenuShown;
    }

    /** Hides the text-selection float menu. */
    public void p() {
        floatMenuShown = false;
    }

    /** Drops the hooks the host set (float menu, event handler, scheme holder). */
    public void z() {
        floatMenuListener = null;
        commonEventHandler = null;
        holder = null;
        floatMenuShown = false;
    }

    /** Releases the page. */
    public void n() {
        destroy();
    }

    /** Reports a page action to the framework's statistics; with no stats service it is logged. */
    public void F(int requestSecond, int authorUk, int actionId, int requestFirst, String ext, String source, boolean immediate) {
        android.util.Log.d("NgWebView", source + " action " + actionId + " " + requestFirst + "/" + requestSecond
                + " uk " + authorUk + " " + ext);
    }
}
