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
import com.baidu.searchbox.ng.browser.explore.BdExplorePopView;
import com.baidu.searchbox.unitedscheme.CallbackHandler;

import org.json.JSONException;
import org.json.JSONObject;

import floatmenu.BdExploreFloatMenu;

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
    private BdExploreFloatMenu floatMenu;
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

    /** The page's selection: its text and its bounds in the page's viewport, in CSS pixels. */
    private static final String SELECTION_SCRIPT = "(function(){var s=window.getSelection();"
            + "if(!s||!s.rangeCount)return null;var r=s.getRangeAt(0).getBoundingClientRect();"
            + "return {text:s.toString(),left:r.left,top:r.top,right:r.right,bottom:r.bottom};})()";

    /**
     * Shows the text-selection float menu (the app's BdExploreFloatMenu, with the listener the host
     * set) with the mode's items, at the page's selection, which the page is asked for.
     */
    public void setOrUpdateFloatMenuList(int mode) {
        if (floatMenu == null) {
            floatMenu = new BdExploreFloatMenu(this, getContext());
        }
        floatMenu.setListener(floatMenuListener instanceof BdExplorePopView.ActionListener
                ? (BdExplorePopView.ActionListener) floatMenuListener : null);
        floatMenu.setMenuType(mode);
        getCurrentWebView().evaluateJavascript(SELECTION_SCRIPT, this::showFloatMenuAt);
    }

    private void showFloatMenuAt(String selectionJson) {
        JSONObject selection;
        try {
            selection = new JSONObject(selectionJson);
        } catch (JSONException | NullPointerException e) {
            return;
        }
        String text = selection.optString("text");
        if (floatMenu == null || text.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        floatMenu.showOrUpdateLocation(getCurrentWebView(), (int) (selection.optDouble("top") * density),
                (int) (selection.optDouble("bottom") * density), (int) (selection.optDouble("left") * density),
                (int) (selection.optDouble("right") * density), text, "");
    }

    /** Whether the text-selection float menu is shown. */
    public boolean k() {
        return floatMenu != null && floatMenu.getShowing();
    }

    /** Hides the text-selection float menu. */
    public void p() {
        if (floatMenu != null) {
            floatMenu.dismiss();
        }
    }

    /** Drops the hooks the host set (float menu, event handler, scheme holder). */
    public void z() {
        floatMenuListener = null;
        commonEventHandler = null;
        holder = null;
        p();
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
