package config;

import android.graphics.drawable.Drawable;

import com.baidu.searchbox.ui.view.BadgeView;

import app.lottie.LottieConfig;
import feed.tab.FeedTabPagerAdapter;

/** How a sliding tab bar looks and behaves: text colours and sizes, distribution, indicator, more tab. */
public interface TabConfig {
    int getSelectedTextColor(FeedTabPagerAdapter adapter, int position);

    int getNormalTextColor(FeedTabPagerAdapter adapter, int position);

    /** 0: tabs change text size when selected; 1: tabs keep the base size and scale. */
    int getSizeMode();

    /** 1: tabs share the width evenly. */
    int getDistributeMode();

    /** Text sizes in pixels. */
    int getTextSize();

    int getScaledTextSize();

    int getBaseTextSize();

    /** The id of the tab after which further tabs go into the overflow part; empty for none. */
    String getDefaultTabId();

    boolean isBoldSelected();

    Drawable getNewTipDrawable(BadgeView.Type type);

    /** Where a selected tab is scrolled to, off the centre. */
    int getScrollOffset();

    boolean isMoreTabEnabled();

    int getIndicatorColor();

    int getIndicatorHeight();

    /** The value a tab's animation is keyed by. */
    String resolveTabValue(LottieConfig config);
}
