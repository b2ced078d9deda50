/* Stand-in for the framework's TitleBarConfigBuilder (com.baidu.searchbox.widget), which no registry serves. */
package com.baidu.searchbox.widget;

/** A WidgetStyleBuilder that can also hide the title. */
public class TitleBarConfigBuilder extends WidgetStyleBuilder {
    public TitleBarConfigBuilder setShowTitle(boolean showTitle) {
        style.showText = showTitle;
        return this;
    }

    public TitleBarConfigBuilder setShowShadow(boolean showShadow) {
        style.shadow = showShadow;
        return this;
    }
}
