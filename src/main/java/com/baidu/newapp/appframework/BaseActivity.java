package com.baidu.newapp.appframework;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.searchbox.widget.SlideInterceptor;
import com.baidu.searchbox.widget.TipWidget;

/**
 * Base of the app's full-screen activities: enter/exit transitions, slide-from-the-left-edge to
 * close, a see-through window, drawing under the status bar, and the screen's system-bar style.
 */
public class BaseActivity extends AppCompatActivity {
    /** A slide that closes the screen starts this close to the left edge (dp). */
    private static final float SLIDE_EDGE_DP = 24f;

    public boolean useDefaultTitleBar = true;
    public boolean showTitleBar;
    public boolean needsRefresh;
    public boolean tipWidgetEnabled;
    public boolean allowEnterAnimation;
    public boolean bottomEnterAnimation;
    /** Keeps the content clear of the system bars (it is padded by their insets). */
    public boolean autoHandleInsets;
    public boolean isDebugPage;

    private boolean slideToFinish;
    private float slideStartX = -1f;
    private SlideInterceptor slideInterceptor;
    private int enterIn;
    private int enterOut;
    private int exitIn;
    private int exitOut;
    private TipWidget tipWidget;

    /** Sets this screen's system-bar style and applies it now. */
    public void setTipWidget(TipWidget widget) {
        tipWidget = widget;
        if (widget != null) {
            widget.apply();
        }
    }

    public void showTipWidget(TipWidget widget) {
        setTipWidget(widget);
    }

    public void showTip(TipWidget widget) {
        setTipWidget(widget);
    }

    public void showWidget(TipWidget widget) {
        setTipWidget(widget);
    }

    /** A title-bar style is a system-bar style too. */
    public void setTitleBarWidget(TipWidget widget) {
        setTipWidget(widget);
    }

    /** The same as setTipWidget, under the names other screens use. */
    public void applyTipWidget(TipWidget widget) {
        setTipWidget(widget);
    }

    public void setImmersionConfig(TipWidget widget) {
        setTipWidget(widget);
    }

    public void setPopupTip(TipWidget widget) {
        setTipWidget(widget);
    }

    public void applyPopupTip(TipWidget widget) {
        setTipWidget(widget);
    }

    public void applySystemBarStyle(TipWidget widget) {
        setTipWidget(widget);
    }

    public void addPopTip(TipWidget widget) {
        setTipWidget(widget);
    }

    public void M(TipWidget widget) {
        setTipWidget(widget);
    }

    /** Short name of disableSlideFinish, as screens that must not slide away call it. */
    public void M(boolean disable) {
        disableSlideFinish(disable);
    }

    public void O(TipWidget widget) {
        setTipWidget(widget);
    }

    /** With portraitOnPhone, a phone keeps the screen upright; a tablet (600dp and wider) turns freely. */
    public void setScreenOrientationByDeviceType(boolean portraitOnPhone) {
        if (portraitOnPhone && getResources().getConfiguration().smallestScreenWidthDp < 600) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void doShowTitleBar(boolean show) {
        showTitleBar = show;
    }

    /**
     * Where a screen sets its system-bar style, once its content is in place (after onCreate);
     * the base keeps the default bars. C is the same hook under its short name.
     */
    public void setupWidgetStyle() {
        C();
    }

    public void C() {
    }

    @Override
    protected void onPostCreate(android.os.Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupWidgetStyle();
        if (autoHandleInsets) {
            View content = findViewById(android.R.id.content);
            content.setFitsSystemWindows(true);
            content.requestApplyInsets();
        }
    }

    /** The style is applied again when the screen comes back, in case another screen changed the bars. */
    @Override
    protected void onResume() {
        super.onResume();
        if (tipWidget != null) {
            tipWidget.apply();
        }
    }

    /**
     * Sets the transitions: enterIn/enterOut as this screen opens (applied at once), exitIn/exitOut
     * as it closes. 0 means no animation.
     */
    public void setPendingTransition(int enterIn, int enterOut, int exitIn, int exitOut) {
        this.enterIn = enterIn;
        this.enterOut = enterOut;
        this.exitIn = exitIn;
        this.exitOut = exitOut;
        if (enterIn != 0 || enterOut != 0) {
            overridePendingTransition(enterIn, enterOut);
        }
    }

    public void overrideTransitions(int enterIn, int enterOut, int exitIn, int exitOut) {
        setPendingTransition(enterIn, enterOut, exitIn, exitOut);
    }

    public void setActivityAnimations(int enterIn, int enterOut, int exitIn, int exitOut) {
        setPendingTransition(enterIn, enterOut, exitIn, exitOut);
    }

    public void setTransitionAnimations(int enterIn, int enterOut, int exitIn, int exitOut) {
        setPendingTransition(enterIn, enterOut, exitIn, exitOut);
    }

    /**
     * Whether a slide may close the screen: false while a page holds its close for a dialog
     * (BrowserActivity's closeHoldOn), which the back press shows instead.
     */
    public void finish(boolean finishable) {
        setEnableSliding(finishable);
    }

    @Override
    public void finish() {
        super.finish();
        if (exitIn != 0 || exitOut != 0) {
            overridePendingTransition(exitIn, exitOut);
        }
    }

    /** Whether a slide to the right that starts at the left edge closes the screen. */
    public void setEnableSliding(boolean enable) {
        slideToFinish = enable;
    }

    /** As setEnableSliding, with the screen's content able to keep a slide for itself. */
    public void setEnableSliding(boolean enable, SlideInterceptor interceptor) {
        slideInterceptor = interceptor;
        setEnableSliding(enable);
    }

    public void setSwipeBackEnabled(boolean enable) {
        setEnableSliding(enable);
    }

    public void disableSlideFinish(boolean disable) {
        setEnableSliding(!disable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (slideToFinish) {
            float density = getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    slideStartX = ev.getX() <= SLIDE_EDGE_DP * density
                            && (slideInterceptor == null || slideInterceptor.isSlidable(ev)) ? ev.getX() : -1f;
                    break;
                case MotionEvent.ACTION_UP:
                    View decor = getWindow().getDecorView();
                    // A slide over at least a third of the width closes the screen.
                    if (slideStartX >= 0 && ev.getX() - slideStartX > decor.getWidth() / 3f) {
                        slideStartX = -1f;
                        finish();
                        return true;
                    }
                    slideStartX = -1f;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    slideStartX = -1f;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** With immersive true the content draws under a see-through status bar. */
    public void configureWindow(boolean immersive) {
        Window window = getWindow();
        View decor = window.getDecorView();
        if (immersive) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        }
    }

    /** A see-through window shows the screen below around this one's content. */
    public void setTransparentWindow(boolean transparent) {
        setTranslucent(transparent);
        if (transparent) {
            configureWindow(true);
        }
    }

    /** Whether the swipe-back gesture is left out of the page statistics. */
    public boolean disableSwipeBackStatistic;

    private boolean pageSkinEnabled;

    /** Whether the page follows the app's skin (day and night) resources. */
    public void setPageSkinEnabled(boolean enabled) {
        pageSkinEnabled = enabled;
    }

    /** Called when the app switches between day and night mode; a screen reapplies its resources. */
    public void onNightModeChanged(boolean nightMode) {
    }

    /** Screens with a tool bar bring it up to date here. */
    public void refreshToolBar() {
    }
}
