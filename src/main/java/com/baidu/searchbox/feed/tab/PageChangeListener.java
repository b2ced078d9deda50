/*
 * Forwards a ViewPager's page events to a SlidingTabLayout. Scroll-state callbacks update
 * pageSettling, which decides whether onPageScrolled blends tab colors and scales frame by frame.
 * Every in-range scroll frame moves the strip indicator, and a page at rest scrolls the tab row to
 * it. onPageSelected restyles all tabs, notifies the single and then the listed
 * TabSelectionListeners, and finally lets the layout clear or report new tips.
 */
package com.baidu.searchbox.feed.tab;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

import app.lottie.LottieSource;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Last state passed to onPageScrollStateChanged, in ViewPager's values: 0 idle, 1 dragging, 2
     * settling.
     */
    public int lastScrollState;
    /**
     * True during a drag and the settle that follows it; false after a selection or after a settle
     * that no drag started.
     */
    public boolean pageSettling;
    public SlidingTabLayout tabLayout;

    public PageChangeListener(SlidingTabLayout tabLayout) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] initArgs = new Object[1];
            context.initArgs = initArgs;
            initArgs[0] = tabLayout;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.tabLayout = tabLayout;
        this.pageSettling = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048577, this, new Object[]{Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)}) == null) {
            int tabCount = this.tabLayout.getTabCount();
            // Frames for positions outside the current tab count are ignored, as happens before
            // any tabs are built.
            if (position >= 0 && position < tabCount) {
                this.tabLayout.tabStrip.setIndicatorPosition(position, positionOffset);
                // Only motion the user drives blends tabs per frame, so a jump that starts without
                // a drag does not restyle the tabs it passes over.
                if (this.pageSettling) {
                    this.tabLayout.updateTabsOnScroll(position, positionOffset);
                }
                // A pixel offset of zero means the page is at rest on position, so the tab row is
                // scrolled to it at that point.
                if (positionOffsetPixels == 0) {
                    SlidingTabLayout slidingTabLayout = this.tabLayout;
                    slidingTabLayout.scrollToTabPosition(position, slidingTabLayout.tabConfig.getScrollOffset());
                }
                // The single listener is called before the list, both with the same drag flag.
                TabSelectionListener tabSelectionListener = this.tabLayout.tabSelectedListener;
                if (tabSelectionListener != null) {
                    tabSelectionListener.onTabScrolled(position, positionOffset, positionOffsetPixels, this.pageSettling);
                }
                List list = this.tabLayout.tabSelectedListeners;
                if (list != null) {
                    for (TabSelectionListener listener : (List<TabSelectionListener>) list) {
                        listener.onTabScrolled(position, positionOffset, positionOffsetPixels, this.pageSettling);
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048576, this, state) == null) {
            // Idle to dragging (0 then 1) gives true. Dragging to settling (1 then 2) keeps true.
            // Idle to settling (0 then 2) gives false.
            this.pageSettling = state == 1 || (this.lastScrollState == 1 && state == 2);
            this.lastScrollState = state;
            TabSelectionListener tabSelectionListener = this.tabLayout.tabSelectedListener;
            if (tabSelectionListener != null) {
                tabSelectionListener.onPageScrollStateChanged(state);
            }
            List list = this.tabLayout.tabSelectedListeners;
            if (list != null) {
                for (TabSelectionListener listener : (List<TabSelectionListener>) list) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048578, this, position) == null) {
            // The indicator and tab row are snapped here only when the last state is idle;
            // otherwise onPageScrolled moves them.
            if (this.lastScrollState == 0) {
                this.tabLayout.tabStrip.setIndicatorPosition(position, 0.0f);
                SlidingTabLayout slidingTabLayout = this.tabLayout;
                slidingTabLayout.scrollToTabPosition(position, slidingTabLayout.tabConfig.getScrollOffset());
            }
            // Every tab is restyled, not just the old and new ones, so the styles agree after a
            // jump across several pages.
            for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
                View tabView = this.tabLayout.getTabView(i);
                if (tabView != null) {
                    boolean isSelected = true;
                    tabView.setSelected(position == i);
                    if (position != i) {
                        isSelected = false;
                    }
                    // Calling updateTabTextStyle for the selected tab also sets the pager's
                    // current item to that tab.
                    this.tabLayout.updateTabTextStyle(tabView, isSelected, i);
                    this.tabLayout.setTabNameImgIfNeed(this.tabLayout.getTabItem(i), tabView);
                    this.tabLayout.setFeedTabLottieViewIfNeed(this.tabLayout.getTabItem(i), tabView);
                }
            }
            LottieSource tabItem = this.tabLayout.getTabItem(position);
            // Cleared so the remaining scroll frames of this settle do not blend over the styles
            // just applied; the next state change recomputes it.
            this.pageSettling = false;
            TabSelectionListener tabSelectionListener = this.tabLayout.tabSelectedListener;
            if (tabSelectionListener != null) {
                tabSelectionListener.onTabSelected(position, tabItem);
            }
            List list = this.tabLayout.tabSelectedListeners;
            if (list != null) {
                for (TabSelectionListener listener : (List<TabSelectionListener>) list) {
                    listener.onTabSelected(position, tabItem);
                }
            }
            // Runs last, after every listener has been told of the selection.
            this.tabLayout.onTabSelectedTip(position);
        }
    }
}
