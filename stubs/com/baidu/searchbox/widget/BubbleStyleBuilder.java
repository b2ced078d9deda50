/* Stand-in for the framework's bubble style builder (com.baidu.searchbox.widget), which no registry serves. */
package com.baidu.searchbox.widget;

/** A WidgetStyleBuilder under the bubble names some screens use. */
public class BubbleStyleBuilder extends WidgetStyleBuilder {
    public BubbleStyleBuilder hasArrow(boolean arrow) {
        return setShowArrow(arrow);
    }

    public BubbleStyleBuilder setShowArrow(boolean arrow) {
        style.showDivider = arrow;
        return this;
    }

    public BubbleStyleBuilder setArrowDirection(int direction) {
        style.gravity = direction;
        return this;
    }

    public BubbleStyleBuilder hasShadow(boolean shadow) {
        setShadow(shadow);
        return this;
    }

    public BubbleStyleBuilder setShowShadow(boolean shadow) {
        setShadow(shadow);
        return this;
    }

    public BubbleStyleBuilder isCancelablePopTip(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public BubbleStyleBuilder cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public BubbleStyleBuilder setOutsideTouchable(boolean touchable) {
        style.enabled = touchable;
        return this;
    }

    public BubbleStyleBuilder touchable(boolean touchable) {
        return setOutsideTouchable(touchable);
    }

    public BubbleStyleBuilder animated(boolean animated) {
        style.autoDismiss = animated;
        return this;
    }

    public BubbleStyleBuilder backgroundTipColor(int color) {
        setStatusBarColor(color);
        return this;
    }

    public BubbleStyleBuilder setBgColor(int color) {
        setStatusBarColor(color);
        return this;
    }

    public BubbleStyleBuilder statusBarStyle(int mode) {
        setMode(mode);
        return this;
    }

    public BubbleStyleBuilder setShowIcon(boolean show) {
        style.showBackButton = show;
        return this;
    }

    public BubbleStyleBuilder setShowClose(boolean show) {
        setCancelable(show);
        return this;
    }

    @Override
    public BubbleStyleBuilder setAutoDismiss(boolean autoDismiss) {
        super.setAutoDismiss(autoDismiss);
        return this;
    }

    @Override
    public BubbleStyleBuilder setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        return this;
    }

    @Override
    public BubbleStyleBuilder setGravity(int gravity) {
        super.setGravity(gravity);
        return this;
    }
}
