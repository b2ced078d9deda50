/*
 * Supplies one fixed tab bar style to whatever reads a TabConfig. Colours come from colour
 * resources and sizes are converted to pixels through the app context's display metrics on each
 * call, so nothing is cached. The adapter and position arguments are ignored, so every tab gets
 * the same two colours.
 */
package config;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.baidu.searchbox.ui.view.BadgeView;
import com.wantalk.dralatec.R;

import app.lottie.LottieConfig;
import appcontext.AppContextHolder;
import feed.tab.FeedTabPagerAdapter;

/** The app's tab bar: 15sp tabs, the selected one bold and 17sp, a short indicator, no overflow. */
public class DefaultTabConfig implements TabConfig {
    private static Resources res() {
        return AppContextHolder.getAppContext().getResources();
    }

    /**
     * Converts sp to pixels with the current font scale and truncates. For example, 15sp at
     * density 3 and font scale 1.15 is 51.75, returned as 51.
     */
    private static int sp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, res().getDisplayMetrics());
    }

    @Override
    public int getSelectedTextColor(FeedTabPagerAdapter adapter, int position) {
        return res().getColor(R.color.tab_text_selected);
    }

    @Override
    public int getNormalTextColor(FeedTabPagerAdapter adapter, int position) {
        return res().getColor(R.color.tab_text_normal);
    }

    @Override
    public int getSizeMode() {
        // Mode 1: per the interface, tabs keep the base text size and are scaled rather than
        // resized.
        return 1;
    }

    @Override
    public int getDistributeMode() {
        return 0;
    }

    @Override
    public int getTextSize() {
        return sp(15);
    }

    @Override
    public int getScaledTextSize() {
        return sp(17);
    }

    @Override
    public int getBaseTextSize() {
        return sp(15);
    }

    @Override
    public String getDefaultTabId() {
        return "";
    }

    @Override
    public boolean isBoldSelected() {
        return true;
    }

    @Override
    public Drawable getNewTipDrawable(BadgeView.Type type) {
        return null;
    }

    @Override
    public int getScrollOffset() {
        return 0;
    }

    @Override
    public boolean isMoreTabEnabled() {
        return false;
    }

    @Override
    public int getIndicatorColor() {
        return res().getColor(R.color.tab_text_selected);
    }

    @Override
    public int getIndicatorHeight() {
        // Three density-independent pixels, truncated: at density 2.75 this is 8.25, so 8px.
        return (int) (3 * res().getDisplayMetrics().density);
    }

    @Override
    public String resolveTabValue(LottieConfig config) {
        return config.getDefaultUrl();
    }
}
