/* Stand-in for the unified-toolbar SDK's BottomBarElement (com.baidu.searchbox.unifiedtoolbar.base), which no registry serves. */
package com.baidu.searchbox.unifiedtoolbar.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.searchbox.skin.callback.NightModeChangeListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One element of a page's bottom bar. Its statistics name it by type ("praiseicon" for a
 * PraiseIconElement), with "_clk" and "_show" for clicks and shows; getStatisticExt adds fields.
 * The element's config (toolbar.config.BottomBarElementConfig, app code) is passed in by the
 * subclass.
 */
public abstract class BottomBarElement extends FrameLayout implements NightModeChangeListener {
    private boolean highBottomBar;

    public BottomBarElement(Context context, Object elementConfig) {
        super(context);
    }

    protected String getStatisticType() {
        String name = getClass().getSimpleName();
        if (name.endsWith("Element")) {
            name = name.substring(0, name.length() - "Element".length());
        }
        return name.toLowerCase(Locale.ROOT);
    }

    public String getStatisticTypeClickValue() {
        return getStatisticType() + "_clk";
    }

    public String getStatisticTypeShowValue() {
        return getStatisticType() + "_show";
    }

    public Map<String, String> getStatisticExt() {
        return new HashMap<>();
    }

    public boolean isHighBottomBar() {
        return highBottomBar;
    }

    /** A high bar shows icons scaled with the font size. */
    public void setIsHighBottomBar(boolean high) {
        highBottomBar = high;
        refreshLayout();
    }

    public void refreshLayout() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        refreshLayout();
    }
}
