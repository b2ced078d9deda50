/* Stand-in for the framework's system-bar style builder (com.baidu.searchbox.widget), which no registry serves. */
package com.baidu.searchbox.widget;

/**
 * Builds a TipWidget.WidgetStyle. The app's screens name the same settings in several ways, so
 * each setting has its aliases: the status bar colour, dark status-bar text, drawing under the
 * status bar, and the title bar's decorations.
 */
public class WidgetStyleBuilder {
    protected final TipWidget.WidgetStyle style = new TipWidget.WidgetStyle();

    public TipWidget.WidgetStyle build() {
        return style.copy();
    }

    // Status bar colour.
    public WidgetStyleBuilder setStatusBarColor(int color) {
        style.statusBarColor = color;
        return this;
    }

    public WidgetStyleBuilder setBackgroundColor(int color) {
        return setStatusBarColor(color);
    }

    public WidgetStyleBuilder backgroundColor(int color) {
        return setStatusBarColor(color);
    }

    public WidgetStyleBuilder setColor(int color) {
        return setStatusBarColor(color);
    }

    public WidgetStyleBuilder setUseThemeColor(boolean useThemeColor) {
        style.useThemeColor = useThemeColor;
        return this;
    }

    // Status bar text.
    public WidgetStyleBuilder setDarkText(boolean darkText) {
        style.darkText = darkText;
        return this;
    }

    public WidgetStyleBuilder setDarkFont(boolean darkFont) {
        return setDarkText(darkFont);
    }

    public WidgetStyleBuilder setMode(int mode) {
        style.mode = mode;
        return this;
    }

    public WidgetStyleBuilder setStatusBarMode(int mode) {
        return setMode(mode);
    }

    public WidgetStyleBuilder setStatusBarStyle(int mode) {
        return setMode(mode);
    }

    public WidgetStyleBuilder setStyle(int mode) {
        return setMode(mode);
    }

    // Content under the status bar.
    public WidgetStyleBuilder setImmersive(boolean immersive) {
        style.immersive = immersive;
        return this;
    }

    public WidgetStyleBuilder setTranslucent(boolean translucent) {
        return setImmersive(translucent);
    }

    public WidgetStyleBuilder setTransparent(boolean transparent) {
        return setImmersive(transparent);
    }

    public WidgetStyleBuilder setFullScreen(boolean fullScreen) {
        style.fullScreen = fullScreen;
        return this;
    }

    public WidgetStyleBuilder setFitsSystemWindows(boolean fits) {
        style.fitsSystemWindows = fits;
        return this;
    }

    // Whether and how the widget shows.
    public WidgetStyleBuilder setVisible(boolean visible) {
        style.visible = visible;
        return this;
    }

    public WidgetStyleBuilder setEnabled(boolean enabled) {
        style.enabled = enabled;
        return this;
    }

    public WidgetStyleBuilder setCancelable(boolean cancelable) {
        style.cancelable = cancelable;
        return this;
    }

    public WidgetStyleBuilder setCloseable(boolean closeable) {
        return setCancelable(closeable);
    }

    public WidgetStyleBuilder setAutoDismiss(boolean autoDismiss) {
        style.autoDismiss = autoDismiss;
        return this;
    }

    public WidgetStyleBuilder setShowText(boolean showText) {
        style.showText = showText;
        return this;
    }

    // Title bar decorations.
    public WidgetStyleBuilder setShowDivider(boolean show) {
        style.showDivider = show;
        return this;
    }

    public WidgetStyleBuilder showDivider(boolean show) {
        return setShowDivider(show);
    }

    public WidgetStyleBuilder setBorder(boolean border) {
        return setShowDivider(border);
    }

    public WidgetStyleBuilder setShadow(boolean shadow) {
        style.shadow = shadow;
        return this;
    }

    public WidgetStyleBuilder showShadow(boolean shadow) {
        return setShadow(shadow);
    }

    public WidgetStyleBuilder showBackButton(boolean show) {
        style.showBackButton = show;
        return this;
    }

    public WidgetStyleBuilder backIconType(int type) {
        style.backIconType = type;
        return this;
    }

    public WidgetStyleBuilder setFilled(boolean filled) {
        style.filled = filled;
        return this;
    }

    public WidgetStyleBuilder setRound(boolean round) {
        style.round = round;
        return this;
    }

    public WidgetStyleBuilder setGravity(int gravity) {
        style.gravity = gravity;
        return this;
    }
}
