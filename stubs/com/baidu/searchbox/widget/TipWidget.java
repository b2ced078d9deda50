/* Stand-in for the framework's TipWidget (com.baidu.searchbox.widget), which no registry serves: it applies a screen's system-bar style. */
package com.baidu.searchbox.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A screen's system-bar style: apply() sets the status bar colour, dark or light status-bar text,
 * and whether the content draws under the status bar. The first set of style, config and
 * firstStyle is the one applied.
 */
public class TipWidget {
    public WidgetStyle style;
    public WidgetStyle config;
    public WidgetStyle firstStyle;
    public WidgetStyle secondStyle;

    private final Activity activity;

    public TipWidget(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public WidgetStyle getActiveStyle() {
        if (style != null) {
            return style;
        }
        return config != null ? config : firstStyle;
    }

    public void apply() {
        WidgetStyle s = getActiveStyle();
        if (s == null || !s.visible || activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (s.immersive || s.fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(s.statusBarColor != null && !s.fullScreen ? s.statusBarColor : Color.TRANSPARENT);
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (s.statusBarColor != null) {
                window.setStatusBarColor(s.statusBarColor);
            }
        }
        if (s.darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (s.fitsSystemWindows != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(s.fitsSystemWindows);
            }
        }
    }

    /** The style settings; see WidgetStyleBuilder. */
    public static class WidgetStyle {
        public Integer statusBarColor;
        public boolean useThemeColor = true;
        public boolean darkText;
        public int mode;
        public boolean immersive;
        public boolean fullScreen;
        public Boolean fitsSystemWindows;
        public boolean visible = true;
        public boolean enabled = true;
        public boolean cancelable = true;
        public boolean autoDismiss;
        public boolean showText = true;
        public boolean showDivider = true;
        public boolean shadow = true;
        public boolean showBackButton = true;
        public int backIconType;
        public boolean filled;
        public boolean round;
        public int gravity;

        WidgetStyle copy() {
            WidgetStyle c = new WidgetStyle();
            c.statusBarColor = statusBarColor;
            c.useThemeColor = useThemeColor;
            c.darkText = darkText;
            c.mode = mode;
            c.immersive = immersive;
            c.fullScreen = fullScreen;
            c.fitsSystemWindows = fitsSystemWindows;
            c.visible = visible;
            c.enabled = enabled;
            c.cancelable = cancelable;
            c.autoDismiss = autoDismiss;
            c.showText = showText;
            c.showDivider = showDivider;
            c.shadow = shadow;
            c.showBackButton = showBackButton;
            c.backIconType = backIconType;
            c.filled = filled;
            c.round = round;
            c.gravity = gravity;
            return c;
        }

        public static class WidgetStyleBuilder extends com.baidu.searchbox.widget.WidgetStyleBuilder {
        }
    }

    /** Builders under the names some screens use. */
    public static class Style {
        public static class Builder extends com.baidu.searchbox.widget.WidgetStyleBuilder {
        }

        public static class WidgetStyleBuilder extends com.baidu.searchbox.widget.WidgetStyleBuilder {
        }
    }

    public static class Config {
        public static class Builder extends com.baidu.searchbox.widget.WidgetStyleBuilder {
        }
    }
}
