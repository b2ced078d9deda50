/*
 * Horizontal scrolling tab bar bound to a ViewPager whose adapter is a FeedTabPagerAdapter:
 * setViewPager registers a PageChangeListener, and populateTabs inflates one view per adapter item
 * into the SlidingTabStrip. When the config names a default tab id that the adapter contains, tabs
 * up to that index stay in the strip and the rest go into a nested InSlidingTabLayout added right
 * after it, so the index math in getTabView, getTabCount and scrollToTabPosition depends on
 * moreTabIndex. Page events drive indicator movement, per-frame color and scale blending through
 * updateTabsOnScroll, and final restyling through updateTabTextStyle. Scrolls are split between
 * this view and the overflow layout, and lastScrollX and lastOverflowScrollX skip repeated
 * requests. New-tip badges, Lottie views and image badges are held in maps and reapplied by
 * refreshTabs when the font size changes.
 */
package com.baidu.searchbox.feed.tab;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.config.FontSizeHelper;
import com.baidu.searchbox.feed.log.FeedLog;
import com.baidu.searchbox.feed.widget.NestedHorizontalScrollView;
import com.baidu.searchbox.feed.widget.NetImageBadgeView;
import com.baidu.searchbox.ui.span.BdSpanTouchFixTextView;
import com.baidu.searchbox.ui.view.BadgeView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import feed.tab.FeedTabPagerAdapter;

import app.checker.CheckerFactory;

import config.DefaultTabConfig;
import config.TabConfig;

import container.ContainerClickListener;

import app.lottie.LottieConfig;
import app.lottie.LottieConfigParser;
import app.lottie.LottieSource;

import newtip.NewTipKt;

import text.TextDrawableHelper;
import style.ViewStyler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SlidingTabLayout extends NestedHorizontalScrollView implements ContainerClickListener {
    /**
     * When set, most methods first pass their call and arguments to this Interceptable and, if it
     * returns non-null, use that result in place of their own body; while it is null each such
     * body runs.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Read through isResponseFontSize; when false, onFontSizeChanged does nothing and
     * shouldUseScale is false, so tabs keep unscaled text sizes.
     */
    public boolean responseFontSize = false;
    public int firstTabMarginLeft;
    /**
     * True only while populateTabs builds tab views; during that build shouldUseScale skips font
     * scaling when the captured font size type matches the checker level.
     */
    public boolean fontSizeChanging = false;
    /**
     * Set by applyTabConfig when the config's size mode is 0. In that case text uses getTextSize
     * and textSizeRatio is 1; otherwise text is set at the base size and selected text is scaled
     * by textSizeRatio.
     */
    public boolean useScaledSize = true;
    /**
     * Name last reported to scrollStateListener: "touch_scroll" on a move event, "idle" from
     * onScrollIdle.
     */
    public String scrollStateName = "idle";

    /**
     * Posted to handler on touch-up and removed on every move, so a new drag cancels an idle check
     * that is still pending.
     */
    public Runnable scrollIdleRunnable = new ScrollIdleRunnable(this);

    public int tabLayoutId;
    public int tabTextViewId;
    public SlidingTabStrip tabStrip;

    /**
     * Image badges looked up by tab id in refreshTabs so that their size follows the current font
     * scale.
     */
    public Map netImageBadgeMap = new HashMap<>();

    public boolean distributeEvenly;
    public TabConfig tabConfig = new DefaultTabConfig();
    public TabSelectionListener tabSelectedListener;

    public TabScrollListener tabScrollListener;

    /**
     * Replaced by applyTabConfig on each setTabConfig call. onTouchEvent posts and removes
     * scrollIdleRunnable through it, so it must exist before touches arrive, which initView
     * ensures.
     */
    public Handler handler;
    public boolean scrollToSelectedEnabled = true;
    /**
     * Ratio of scaled to base text size, from applyTabConfig; it is the scale of fully selected
     * tab text, while unselected text has scale 1.
     */
    public float textSizeRatio;
    public ScrollStateListener scrollStateListener;
    public ViewPager viewPager;
    public int tabPaddingLeft;
    public int tabPaddingRight;
    /**
     * Target scrollX of the last scroll this view requested; a request that would reach the same
     * target is skipped. syncLastScrollPositions realigns it with the actual position while idle,
     * so user scrolling does not leave it stale.
     */
    public int lastScrollX;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public int fontSizeType;
    public List tabSelectedListeners;
    /**
     * Passed to the NewTipFilter and NewTipKt calls, and iterated by updateBadgePositions, which
     * casts every value to BadgeView.
     */
    public HashMap newTipMap = new HashMap<>();
    public NewTipFilter newTipFilter;

    /**
     * Same skip record as lastScrollX, for scrolls requested on overflowLayout.
     */
    public int lastOverflowScrollX;
    public InSlidingTabLayout overflowLayout;
    public ShowMoreListener showMoreListener;
    public NewTipChangeListener newTipChangeListener;
    /**
     * Tab view at moreTabIndex, set in populateTabs and nulled by clearTabs. scrollOverflowToTab
     * and onNestedPreScroll read its left edge without a null check, so they need an overflow
     * section.
     */
    public View selectedTabView;
    /**
     * Index of the last tab kept directly in the strip; tabs after it live in overflowLayout. -1
     * means every tab is in the strip.
     */
    public int moreTabIndex = -1;
    public int customTabStyleId = 0;
    public int lastTabMarginRight;
    /**
     * Makes onMeasure give the overflow layout its more views only once until the flag is cleared,
     * which clearTabs does and onMeasure does when the strip stops overflowing.
     */
    public boolean moreTabAdded;
    /**
     * One FeedTabLottieView per tab id, reused across restyles; a missing tab info uses the empty
     * id.
     */
    public HashMap lottieViewMap = new HashMap<>();
    /**
     * Set by setViewPager so that the next onLayout scrolls to the current tab once views are
     * measured; scrollToTab ignores views whose measured width is still 0.
     */
    public boolean pendingScrollToTab;
    public boolean scrollEnabled = true;

    public SlidingTabLayout(Context context) {
        // Chains to the two-argument constructor, which creates the strip before initView.
        this(context, null);
    }

    /**
     * Creates the list on first use and appends without checking for duplicates, so a listener
     * added twice receives each event twice. PageChangeListener calls these after
     * tabSelectedListener. Returns this for chaining.
     */
    public SlidingTabLayout addTabSelectionListener(TabSelectionListener tabSelectionListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, tabSelectionListener);
            if (result != null) {
                return (SlidingTabLayout) result.objValue;
            }
        }
        if (this.tabSelectedListeners == null) {
            this.tabSelectedListeners = new ArrayList();
        }
        this.tabSelectedListeners.add(tabSelectionListener);
        return this;
    }

    /**
     * Records the real scroll positions of this view and of the overflow layout, each only while
     * that view is idle, so the skip checks in scrollToTab and scrollOverflowToTab compare against
     * where the view actually is.
     */
    public final void syncLastScrollPositions() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            NestedHorizontalScrollView.ScrollState scrollState = getScrollState();
            NestedHorizontalScrollView.ScrollState idle = NestedHorizontalScrollView.ScrollState.IDLE;
            if (scrollState == idle && this.lastScrollX != getScrollX()) {
                this.lastScrollX = getScrollX();
            }
            InSlidingTabLayout inSlidingTabLayout = this.overflowLayout;
            if (inSlidingTabLayout != null && inSlidingTabLayout.getScrollState() == idle && this.lastOverflowScrollX != this.overflowLayout.getScrollX()) {
                this.lastOverflowScrollX = this.overflowLayout.getScrollX();
            }
        }
    }

    /**
     * Returns null when no pager or adapter is bound; otherwise it returns whatever the adapter's
     * getTabInfo gives for the index.
     */
    public LottieSource getTabItem(int index) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048578, this, index);
            if (result != null) {
                return (LottieSource) result.objValue;
            }
        }
        FeedTabPagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return null;
        }
        return adapter.getTabInfo(index);
    }

    /**
     * Blends each ARGB channel from the selected color at fraction 0 to the normal color at
     * fraction 1, both taken from the config for this position; at 0.5 each channel sits halfway
     * between them.
     */
    public final int evaluateTextColor(float fraction, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(1048579, this, new Object[]{fraction, position});
            if (result != null) {
                return result.intValue;
            }
        }
        return (Integer) new ArgbEvaluator().evaluate(fraction, this.tabConfig.getSelectedTextColor(getAdapter(), position), this.tabConfig.getNormalTextColor(getAdapter(), position));
    }

    /**
     * Linear blend from textSizeRatio at fraction 0 to 1.0 at fraction 1, in the same direction as
     * evaluateTextColor. With a ratio of 1.2 and fraction 0.25: 0.25 + 1.2 × 0.75 = 1.15.
     */
    public final float evaluateTextScale(float fraction) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeF(1048580, this, fraction);
            if (result != null) {
                return result.floatValue;
            }
        }
        return (fraction * 1.0f) + (this.textSizeRatio * (1.0f - fraction));
    }

    /**
     * With moreTabIndex 3, index 3 is strip child 3 and index 5 is overflow tab 1 (5 − 3 − 1). The
     * result is null when overflowLayout is missing or no such child exists.
     */
    public View getTabView(int index) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048581, this, index);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        View tabView;
        // Tabs after the more tab are hosted by the overflow layout.
        if (this.moreTabIndex < 0 || index <= this.moreTabIndex) {
            tabView = this.tabStrip.getChildAt(index);
        } else {
            InSlidingTabLayout inSlidingTabLayout = this.overflowLayout;
            tabView = inSlidingTabLayout != null ? inSlidingTabLayout.getOverflowTab((index - this.moreTabIndex) - 1) : null;
        }
        return tabView;
    }

    /**
     * Called by PageChangeListener after each selection. getAdapter is used without a null check,
     * so a bound FeedTabPagerAdapter is required. A tab with a new tip must contain the
     * tabTextViewId view.
     */
    public void onTabSelectedTip(int index) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048582, this, index) == null) {
            View tabView = getTabView(index);
            LottieSource tabInfo = getAdapter().getTabInfo(index);
            if (tabInfo != null && tabView != null) {
                if (tabInfo.hasNewTip) {
                    // A BadgeView stored as the text view's tag is dismissed, and the change
                    // listener is told that the tip is now off.
                    Object tag = tabView.findViewById(this.tabTextViewId).getTag();
                    if (tag instanceof BadgeView) {
                        ((BadgeView) tag).dismiss();
                    }
                    NewTipChangeListener newTipChangeListener = this.newTipChangeListener;
                    if (newTipChangeListener != null) {
                        newTipChangeListener.onTabNewTipChanged(tabInfo, false);
                    }
                }
                // Reported for every selection where both tab info and tab view exist, whether or
                // not a tip was showing; the flag is whether the tab id equals "1".
                NewTipChangeListener newTipChangeListener = this.newTipChangeListener;
                if (newTipChangeListener != null) {
                    newTipChangeListener.onTabNewTipSelected(TextUtils.equals(tabInfo.id, "1"));
                }
            }
        }
    }

    /**
     * Runs from the constructors after tabStrip exists. It sets up scrolling and fading edges,
     * reads margins and paddings from dimension resources, wraps the strip in a vertically
     * centered LinearLayout, applies the current config and installs the default tab layout ids.
     */
    public final void initView(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048583, this, context) == null) {
            setNestedScrollingEnabled(true);
            setHorizontalScrollBarEnabled(false);
            setFillViewport(true);
            this.firstTabMarginLeft = (int) getResources().getDimension(2131232390);
            // The total horizontal padding is split between the two sides of the text, with any
            // odd pixel going right: 25 becomes 12 left and 13 right.
            int totalPadding = (int) getResources().getDimension(2131232389);
            int halfPadding = totalPadding / 2;
            this.tabPaddingLeft = halfPadding;
            this.tabPaddingRight = totalPadding - halfPadding;
            this.lastTabMarginRight = (int) getResources().getDimension(2131232391);
            int fadingEdgeLength = getResources().getDimensionPixelSize(2131232402);
            setHorizontalFadingEdgeEnabled(true);
            setFadingEdgeLength(fadingEdgeLength);
            setOverScrollMode(View.OVER_SCROLL_NEVER);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            // Needs tabStrip already built, because setTabConfig forwards the config to it;
            // applyTabConfig also creates the handler here.
            setTabConfig(this.tabConfig);
            linearLayout.addView(this.tabStrip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Default layout, text view and style ids. The text view id passed here is the same
            // fixed id that updateTabTextStyle and the other styling methods look up, so a custom
            // layout must keep that id for styling to apply.
            setCustomTabView(2132214028, 2131429858, 2131429862);
        }
    }

    /**
     * Derives the sizing mode, even distribution and textSizeRatio from tabConfig, and creates a
     * new Handler on the calling thread's looper.
     */
    public final void applyTabConfig() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048584, this) == null) {
            this.useScaledSize = this.tabConfig.getSizeMode() == 0;
            setDistributeEvenly(this.tabConfig.getDistributeMode() == 1);
            this.handler = new Handler();
            new Paint();
            float textSize;
            int baseSize;
            if (this.useScaledSize) {
                textSize = this.tabConfig.getTextSize();
                baseSize = this.tabConfig.getTextSize();
            } else {
                textSize = this.tabConfig.getScaledTextSize();
                baseSize = this.tabConfig.getBaseTextSize();
            }
            // Float division. With size mode 0 both values come from getTextSize, so the ratio is
            // 1; otherwise a scaled size of 18 over a base of 15 gives 1.2.
            this.textSizeRatio = textSize / baseSize;
        }
    }

    /**
     * Creates the overflow layout on first use and wires the show-more listener, tab config and
     * scroll callbacks into it; later calls only reset the existing layout, so those attachments
     * stay in place.
     */
    public final void ensureOverflowLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048585, this) == null) {
            if (this.overflowLayout == null) {
                InSlidingTabLayout inSlidingTabLayout = new InSlidingTabLayout(getContext());
                this.overflowLayout = inSlidingTabLayout;
                inSlidingTabLayout.setNestedScrollingEnabled(true);
                this.overflowLayout.setShowMoreListener(this.showMoreListener);
                this.overflowLayout.setTabConfig(this.tabConfig);
                this.overflowLayout.setScrollListener(new InnerScrollListener(this));
                this.overflowLayout.setScrollStateListener(new InnerScrollStateListener(this));
            } else {
                this.overflowLayout.reset();
            }
        }
    }

    /**
     * True when type equals the level reported by CheckerFactory's checker; shouldUseScale
     * compares it with the font size type captured in populateTabs.
     */
    public final boolean isFontSizeType(int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048586, this, type);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return type == CheckerFactory.create().getLevel();
    }

    /**
     * Returns true when an overflow layout sits last in the strip and can fit the width left after
     * the more tab and the first tab's left margin; onMeasure then measures again.
     */
    public boolean updateOverflowLayout() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048587, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        ViewGroup viewGroup = this.tabStrip;
        if (viewGroup != null) {
            View lastChild = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
            // The more tab is the child just before the overflow layout, because populateTabs adds
            // the overflow layout immediately after it.
            if (lastChild instanceof InSlidingTabLayout && this.tabStrip.getChildCount() > 1) {
                ViewGroup strip = this.tabStrip;
                View moreTab = strip.getChildAt(strip.getChildCount() - 2);
                View firstTab = this.tabStrip.getChildAt(0);
                if (moreTab != null && firstTab != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) firstTab.getLayoutParams();
                    // For example, 1080 − (200 + 18) leaves 862 pixels for the overflow tabs.
                    int availableWidth = getMeasuredWidth() - (moreTab.getMeasuredWidth() + layoutParams.leftMargin);
                    return ((InSlidingTabLayout) lastChild).canFitWidth(availableWidth);
                }
            }
        }
        return false;
    }

    /**
     * Scaling applies when font size response is on, except during populateTabs when the captured
     * font size type matches the checker level.
     */
    public final boolean shouldUseScale() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048588, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return isResponseFontSize() && !(this.fontSizeChanging && isFontSizeType(this.fontSizeType));
    }

    public boolean isResponseFontSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048589, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.responseFontSize;
    }

    /**
     * Reports idle only when this view is idle and, if an overflow section exists, the overflow
     * layout also exists and is idle; otherwise it returns without changing scrollStateName.
     */
    public void onScrollIdle() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048590, this) == null) {
            if (getScrollState() == NestedHorizontalScrollView.ScrollState.IDLE) {
                if (this.moreTabIndex >= 0) {
                    InSlidingTabLayout inSlidingTabLayout = this.overflowLayout;
                    if (inSlidingTabLayout == null || inSlidingTabLayout.getScrollState() != NestedHorizontalScrollView.ScrollState.IDLE) {
                        return;
                    }
                }
                this.scrollStateName = "idle";
                ScrollStateListener scrollStateListener = this.scrollStateListener;
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollStateChanged("idle");
                }
            }
        }
    }

    /**
     * Rebuilds every tab view from the adapter. Each tab is inflated, given a click listener,
     * margins and optional equal weight, placed in the strip or the overflow layout, styled by
     * whether it is the pager's current item, and filled with its title, new tip and Lottie view.
     * With 6 tabs and a more index of 2, the strip holds tabs 0–2 plus the overflow layout, which
     * holds tabs 3–5.
     */
    public final void populateTabs() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048591, this) == null) {
            // Captured here so that shouldUseScale can compare it while fontSizeChanging is true.
            this.fontSizeChanging = true;
            this.fontSizeType = FontSizeHelper.getFontSizeType();
            String defaultTabId = this.tabConfig.getDefaultTabId();
            // Clearing also resets moreTabIndex to -1; the overflow layout is built or reset only
            // when a default tab id is configured.
            clearTabs(!TextUtils.isEmpty(defaultTabId));
            FeedTabPagerAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            // A negative index keeps all tabs in the strip.
            this.moreTabIndex = adapter.indexOfTabId(defaultTabId);
            for (int i = 0; i < adapter.getCount(); i++) {
                // With tabLayoutId 0 no views are created, and the strip stays empty.
                if (this.tabLayoutId != 0) {
                    // Inflating against the strip without attaching gives the view layout params
                    // generated by the strip, which the casts in applyTabMargins and below rely
                    // on.
                    View tabView = LayoutInflater.from(getContext()).inflate(this.tabLayoutId, this.tabStrip, false);
                    TextView textView = (TextView) tabView.findViewById(this.tabTextViewId);
                    textView.setSingleLine();
                    TabClickListener tabClickListener = new TabClickListener(this, i);
                    tabView.setOnClickListener(tabClickListener);
                    applyTabMargins(i, adapter.getCount(), tabView);
                    // Zero width with weight 1 makes the strip share its width equally among tabs.
                    if (this.distributeEvenly) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        layoutParams.width = 0;
                        layoutParams.weight = 1.0f;
                    }
                    int moreTabIndex = this.moreTabIndex;
                    if (moreTabIndex >= 0) {
                        // The tab at the more index stays in the strip and is kept as
                        // selectedTabView for the split-scroll code.
                        if (i <= moreTabIndex) {
                            this.tabStrip.addView(tabView);
                            if (i == this.moreTabIndex) {
                                this.selectedTabView = tabView;
                            }
                        } else {
                            // The overflow layout is added once, right after the more tab.
                            if (i == ++moreTabIndex) {
                                this.tabStrip.addView(this.overflowLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            }
                            this.overflowLayout.addOverflowTab(tabView);
                        }
                    } else {
                        this.tabStrip.addView(tabView);
                    }
                    this.tabStrip.setIndicatorPosition(this.viewPager.getCurrentItem(), 0.0f);
                    // updateTabTextStyle with isSelected true also calls setCurrentItem on the
                    // pager for that position.
                    if (i == this.viewPager.getCurrentItem()) {
                        tabView.setSelected(true);
                        updateTabTextStyle(tabView, true, i);
                    } else {
                        updateTabTextStyle(tabView, false, i);
                    }
                    LottieSource tabInfo = adapter.getTabInfo(i);
                    if (tabInfo != null) {
                        if (!TextUtils.isEmpty(tabInfo.title)) {
                            setTabText(textView, tabInfo.title);
                        }
                        setTabNameImgIfNeed(tabInfo, tabView);
                        // Built tabs use the dot badge type without the important path, so a tip
                        // shows through the legacy NewTipKt call unless the filter handles it.
                        updateNewTip(tabInfo, textView, BadgeView.Type.DOT, false, 0, 0);
                        bindTabListener(tabInfo, textView, tabClickListener);
                        setFeedTabLottieViewIfNeed(tabInfo, tabView);
                    }
                }
            }
            // Reset after the loop, so shouldUseScale sees true for the whole build.
            this.fontSizeChanging = false;
        }
    }

    /**
     * Applies the blended color and scale for a tab at the given fraction: 0 is the selected look
     * and 1 the normal look. The text is found by the fixed default text id, not by tabTextViewId.
     */
    public final void updateTabColorAndScale(View tabView, float fraction, int index) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048592, this, new Object[]{tabView, fraction, index}) == null) {
            View textView;
            if (tabView != null && (textView = tabView.findViewById(2131429858)) instanceof TextView) {
                int textColor = evaluateTextColor(fraction, index);
                ((TextView) textView).setTextColor(textColor);
                float textScale = evaluateTextScale(fraction);
                textView.setScaleX(textScale);
                textView.setScaleY(textScale);
            }
        }
    }

    /**
     * Restyles existing tabs through refreshTabs rather than rebuilding them, and only when font
     * size response is on.
     */
    @Override
    public void onFontSizeChanged() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048593, this) == null) {
            if (!isResponseFontSize()) {
                return;
            }
            refreshTabs();
        }
    }

    /**
     * Called from onPageScrolled while the drag flag is set. The current tab uses positionOffset
     * and the next tab 1 − positionOffset: at offset 0.3 the current tab is 30% of the way to the
     * normal look, and the next tab is 70% of the way to it, which is 30% toward selected. A
     * neighbor past the last tab is skipped.
     */
    public void updateTabsOnScroll(int position, float positionOffset) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048594, this, new Object[]{position, positionOffset}) == null) {
            int tabCount = getTabCount();
            if (position >= 0 && position < tabCount) {
                updateTabColorAndScale(getTabView(position), positionOffset, position);
            }
            int nextPosition = position + 1;
            if (nextPosition >= 0 && nextPosition < tabCount) {
                updateTabColorAndScale(getTabView(nextPosition), 1.0f - positionOffset, nextPosition);
            }
        }
    }

    /**
     * Sets text size, typeface, color and scale for a tab's final selected or unselected state,
     * then refreshes the overflow layout; a null tab view is ignored.
     */
    public void updateTabTextStyle(View tabView, boolean isSelected, int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048595, this, new Object[]{tabView, isSelected, position}) == null) {
            if (tabView == null) {
                return;
            }
            TextView textView = (TextView) tabView.findViewById(2131429858);
            // In size mode 0 text is set at getTextSize. Otherwise it is set at the base size,
            // with a minimum height of two dimension resources plus the scaled text size
            // (font-scaled when shouldUseScale holds), so the row keeps room for the larger
            // selected text.
            if (this.useScaledSize) {
                float textSize = this.tabConfig.getTextSize();
                if (shouldUseScale()) {
                    TextDrawableHelper.setTextSize(textView, 1, TypedValue.COMPLEX_UNIT_PX, textSize);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            } else {
                float baseTextSize = this.tabConfig.getBaseTextSize();
                int minHeight = getResources().getDimensionPixelSize(2131232405) + getResources().getDimensionPixelSize(2131232404);
                if (shouldUseScale()) {
                    TextDrawableHelper.setTextSize(textView, 1, TypedValue.COMPLEX_UNIT_PX, baseTextSize);
                    minHeight += FontSizeHelper.getScaledSize(1, this.tabConfig.getScaledTextSize(), 2);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
                    minHeight += this.tabConfig.getScaledTextSize();
                }
                textView.setMinHeight(minHeight);
            }
            // Selected text takes scale evaluateTextScale(0), which is textSizeRatio; unselected
            // text takes evaluateTextScale(1), which is 1.0.
            if (isSelected) {
                if (this.tabConfig.isBoldSelected()) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    textView.setTypeface(Typeface.DEFAULT);
                }
                textView.setTextColor(this.tabConfig.getSelectedTextColor(getAdapter(), position));
                textView.setScaleX(evaluateTextScale(0.0f));
                textView.setScaleY(evaluateTextScale(0.0f));
                // Selecting also moves the pager to this tab with smooth scrolling, so both
                // populateTabs and onPageSelected drive the pager through here.
                this.viewPager.setCurrentItem(position, true);
            } else {
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(this.tabConfig.getNormalTextColor(getAdapter(), position));
                textView.setScaleX(evaluateTextScale(1.0f));
                textView.setScaleY(evaluateTextScale(1.0f));
            }
            InSlidingTabLayout inSlidingTabLayout = this.overflowLayout;
            if (inSlidingTabLayout != null) {
                inSlidingTabLayout.refreshLayout();
            }
        }
    }

    /**
     * Empties the strip, including any overflow layout it held, and resets the more-tab state. The
     * overflow layout is built or reset first, so populateTabs can fill it again.
     */
    public final void clearTabs(boolean withOverflow) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048596, this, withOverflow) == null) {
            this.moreTabIndex = -1;
            if (withOverflow) {
                ensureOverflowLayout();
            }
            this.tabStrip.removeAllViews();
            this.selectedTabView = null;
            this.moreTabAdded = false;
        }
    }

    /**
     * Scrolls so that an overflow tab is centered on screen, splitting the distance between this
     * view and the overflow layout. Moving right, this view scrolls first until the more tab
     * reaches firstTabMarginLeft, and the overflow layout takes the rest. Moving left, the
     * overflow layout scrolls back first, at most to its start, and this view takes the rest.
     */
    public final void scrollOverflowToTab(View view, int offset) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048597, this, view, offset) == null) {
            if (view == null || view.getMeasuredWidth() == 0) {
                return;
            }
            // Screen-relative left edge at which the view would appear centered.
            int centerOffset = (getResources().getDisplayMetrics().widthPixels - view.getMeasuredWidth()) / 2;
            // Outer scrollX at which the more tab sits at firstTabMarginLeft; this is the limit
            // for outer scrolling to the right.
            int left = this.selectedTabView.getLeft() - this.firstTabMarginLeft;
            int scrollX = this.overflowLayout.getScrollX();
            int overflowLeft = this.overflowLayout.getLeft();
            // Distance still needed: the view's left within this view's content (its left in the
            // overflow layout plus the overflow layout's left), minus the centered position and
            // both current scrolls, plus the offset.
            int distance = view.getLeft() + overflowLeft - centerOffset + offset - scrollX - getScrollX();
            if (distance == 0) {
                return;
            }
            // Split the distance between this view and the overflow layout.
            int outerDistance;
            int innerDistance;
            // For distance 300, left 200 and outer scrollX 50, the outer view scrolls 150 and the
            // overflow layout 150. For distance −100 with overflow scrollX 60, the overflow layout
            // scrolls −60 and the outer view −40.
            if (distance > 0) {
                outerDistance = Math.min(distance, left - getScrollX());
                innerDistance = distance - outerDistance;
            } else {
                if (Math.abs(distance) < scrollX) {
                    innerDistance = distance;
                } else {
                    innerDistance = -scrollX;
                }
                outerDistance = distance - innerDistance;
            }
            int targetScrollX = getScrollX() + outerDistance;
            // A scroll is issued only when its target differs from the last recorded target.
            if (this.lastScrollX != targetScrollX) {
                scrollByOffset(outerDistance, 0, false);
                this.lastScrollX = targetScrollX;
            }
            // When getLastSecondRight is positive, rightward overflow scrolling is capped so that
            // its scrollX does not pass getLastSecondRight minus its width.
            if (innerDistance > 0 && this.overflowLayout.getLastSecondRight() > 0) {
                innerDistance = Math.min(innerDistance, this.overflowLayout.getLastSecondRight() - this.overflowLayout.getWidth() - this.overflowLayout.getScrollX());
            }
            int targetOverflowScrollX = this.overflowLayout.getScrollX() + innerDistance;
            if (this.lastOverflowScrollX != targetOverflowScrollX) {
                this.overflowLayout.scrollByOffset(innerDistance, 0, false);
                this.lastOverflowScrollX = targetOverflowScrollX;
            }
        }
    }

    /**
     * Scrolls this view so the tab is centered in the display width, shifted by offset. For a tab
     * at left 900, width 120, display 1080, offset 0 and scrollX 100: 900 − 540 + 60 − 100 = 320,
     * so the target is 420.
     */
    public final void scrollToTab(View view, int offset) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048598, this, view, offset) == null) {
            if (view == null || view.getMeasuredWidth() == 0) {
                return;
            }
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int scrollX = (((view.getLeft() - (screenWidth / 2)) + (view.getMeasuredWidth() / 2)) + offset) - getScrollX();
            int targetScrollX = getScrollX() + scrollX;
            if (this.lastScrollX != targetScrollX) {
                scrollByOffset(scrollX, 0, false);
                this.lastScrollX = targetScrollX;
            }
        }
    }

    /**
     * Brings a tab into view. A strip tab resets the overflow layout to its start and is centered
     * in this view; an overflow tab uses the split scroll. Nothing happens when scrolling to the
     * selected tab is disabled or the position is out of range.
     */
    public void scrollToTabPosition(int position, int offset) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeII(1048599, this, position, offset) == null) {
            int tabCount = getTabCount();
            if (this.scrollToSelectedEnabled && position >= 0 && position < tabCount) {
                // The skip records are refreshed first, so an earlier user scroll does not block
                // this request.
                syncLastScrollPositions();
                if (this.moreTabIndex >= 0) {
                    if (position <= this.moreTabIndex) {
                        View tabView = this.tabStrip.getChildAt(position);
                        this.overflowLayout.scrollToStart(0, 0);
                        scrollToTab(tabView, offset);
                        return;
                    }
                    // The strip holds moreTabIndex + 2 children, so this equals position −
                    // moreTabIndex − 1, the same mapping as getTabView: with 4 children, position
                    // 4 maps to overflow tab 1.
                    int overflowIndex = position - (this.tabStrip.getChildCount() - 1);
                    scrollOverflowToTab(this.overflowLayout.getOverflowTab(overflowIndex), offset);
                    return;
                }
                scrollToTab(this.tabStrip.getChildAt(position), offset);
            }
        }
    }

    /**
     * Stores the config, forwards it to the strip and recomputes sizing through applyTabConfig.
     * Existing tab views are not restyled here, and the overflow layout receives a config only
     * when ensureOverflowLayout creates it.
     */
    public SlidingTabLayout setTabConfig(TabConfig tabConfig) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048600, this, tabConfig);
            if (result != null) {
                return (SlidingTabLayout) result.objValue;
            }
        }
        this.tabConfig = tabConfig;
        this.tabStrip.setSlidingTabConfig(tabConfig);
        applyTabConfig();
        return this;
    }

    /**
     * Casts without a type check, so a pager whose adapter is not a FeedTabPagerAdapter makes this
     * throw; returns null when no pager or adapter is bound.
     */
    public FeedTabPagerAdapter getAdapter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048601, this);
            if (result != null) {
                return (FeedTabPagerAdapter) result.objValue;
            }
        }
        if (this.viewPager == null || this.viewPager.getAdapter() == null) {
            return null;
        }
        return (FeedTabPagerAdapter) this.viewPager.getAdapter();
    }

    /**
     * Unlike getAdapter, this checks the adapter type and returns the empty string when it does
     * not match or nothing is bound.
     */
    public String getCurrSelectedTabId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048602, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (this.viewPager != null && this.viewPager.getAdapter() != null && (this.viewPager.getAdapter() instanceof FeedTabPagerAdapter)) {
            int currentItem = this.viewPager.getCurrentItem();
            return ((FeedTabPagerAdapter) this.viewPager.getAdapter()).getTabId(currentItem);
        }
        return "";
    }

    public HashMap getNewTipMap() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048603, this);
            if (result != null) {
                return (HashMap) result.objValue;
            }
        }
        return this.newTipMap;
    }

    /**
     * Total horizontal scroll across this view and the overflow layout.
     */
    public int getScrolledDistance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048604, this);
            if (result != null) {
                return result.intValue;
            }
        }
        int scrollX = getScrollX();
        View view = this.overflowLayout;
        return view != null ? scrollX + view.getScrollX() : scrollX;
    }

    /**
     * An overflow layout last in the strip counts as one child but holds several tabs: 4 strip
     * children and 3 overflow tabs give 4 − 1 + 3 = 6.
     */
    public int getTabCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048605, this);
            if (result != null) {
                return result.intValue;
            }
        }
        int tabCount;
        if (this.moreTabIndex >= 0) {
            ViewGroup viewGroup = this.tabStrip;
            View lastChild = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
            if (lastChild instanceof InSlidingTabLayout) {
                tabCount = this.tabStrip.getChildCount() - 1 + ((InSlidingTabLayout) lastChild).getTabCount();
            } else {
                tabCount = this.tabStrip.getChildCount();
            }
        } else {
            tabCount = this.tabStrip.getChildCount();
        }
        return tabCount;
    }

    public SlidingTabStrip getTabStrip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048606, this);
            if (result != null) {
                return (SlidingTabStrip) result.objValue;
            }
        }
        return this.tabStrip;
    }

    public ViewPager getViewPager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048607, this);
            if (result != null) {
                return (ViewPager) result.objValue;
            }
        }
        return this.viewPager;
    }

    /**
     * Outer margins subtract the padding that the text
     * margins add back, so the first text starts at firstTabMarginLeft: 30 minus 12 padding gives
     * a margin of 18. With a single tab, only the first-tab rule applies.
     */
    public final void applyTabMargins(int index, int tabCount, View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIIL(1048608, this, index, tabCount, view) == null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (index == 0) {
                marginLayoutParams.setMargins(this.firstTabMarginLeft - this.tabPaddingLeft, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
            } else if (index == tabCount - 1) {
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, this.lastTabMarginRight - this.tabPaddingRight, marginLayoutParams.bottomMargin);
            }
            ViewGroup.MarginLayoutParams textLayoutParams = (ViewGroup.MarginLayoutParams) ((TextView) view.findViewById(this.tabTextViewId)).getLayoutParams();
            // Added rather than set, so each call widens the text margins again; populateTabs
            // calls this once per freshly inflated view.
            textLayoutParams.leftMargin += this.tabPaddingLeft;
            textLayoutParams.rightMargin += this.tabPaddingRight;
        }
    }

    /**
     * Shows a tab's new tip unless the filter handles it, then logs the tip's id, maximum count,
     * and start and end values.
     */
    public final void updateNewTip(LottieSource lottieSource, TextView textView, BadgeView.Type type, boolean isImportant, int marginTop, int marginRight) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048609, this, new Object[]{lottieSource, textView, type, isImportant, marginTop, marginRight}) == null) {
            boolean handled = false;
            NewTipFilter newTipFilter = this.newTipFilter;
            if (newTipFilter != null) {
                // The filter is consulted even when the tab has no tip; a true result suppresses
                // the default badge.
                handled = newTipFilter.handleNewTip(lottieSource, textView, this.newTipMap);
            }
            if (lottieSource.hasNewTip && !handled) {
                // Important tips go through postNewTip with marginTop and marginRight. Others use
                // the legacy path.
                if (isImportant) {
                    NewTipKt.postNewTip(lottieSource, textView, this.newTipMap, getContext(), this.tabConfig.getNewTipDrawable(type), type, marginTop, marginRight);
                } else {
                    NewTipKt.showNewTipLegacy(lottieSource, textView, this.newTipMap, getContext(), this.tabConfig.getNewTipDrawable(type));
                }
            }
            FeedLog.forTag("Tabs").debug("SlidingTabLayout[NewTip:]\u5904\u7406\u7ea2\u70b9\u98d8\u65b0\u903b\u8f91\u3002id: " + lottieSource.id + ",maxNum:" + lottieSource.newTipMaxNum + ", start" + lottieSource.newTipStart + ", end: " + lottieSource.newTipEnd);
        }
    }

    public final void bindTabListener(LottieSource lottieSource, TextView textView, View.OnClickListener onClickListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048610, this, lottieSource, textView, onClickListener) == null) {
            lottieSource.getClass();
        }
    }

    /**
     * Realigns the visible badges in newTipMap: each is laid out again, its left margin is set to
     * the first tab's measured text width, and its drawable is reapplied for its badge type. A
     * width of 0, as before measurement, leaves the margins unchanged.
     */
    public void updateBadgePositions() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048611, this) == null) {
            if (this.viewPager == null || getTabCount() <= 0) {
                return;
            }
            View tabView = getTabView(0);
            if (tabView == null) {
                return;
            }
            View tabText = (TextView) tabView.findViewById(2131429858);
            if (tabText == null) {
                return;
            }
            int measuredWidth = tabText.getMeasuredWidth();
            for (Map.Entry entry : (Set<Map.Entry>) this.newTipMap.entrySet()) {
                BadgeView badgeView = (BadgeView) entry.getValue();
                if (badgeView != null && badgeView.getVisibility() == View.VISIBLE) {
                    badgeView.updateLayout();
                    ViewGroup.LayoutParams layoutParams = badgeView.getLayoutParams();
                    if (measuredWidth > 0 && (layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = measuredWidth;
                    }
                    badgeView.setLayoutParams(layoutParams);
                    Drawable newTipDrawable = this.tabConfig.getNewTipDrawable(badgeView.getType());
                    if (newTipDrawable != null) {
                        ViewStyler.applyDrawable(badgeView, 0, newTipDrawable);
                    }
                }
            }
        }
    }

    /**
     * The badge side is 14, or that value scaled by FontSizeHelper when shouldUseScale holds;
     * width and height stay equal.
     */
    public final void updateImageBadgeSize(NetImageBadgeView netImageBadgeView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048612, this, netImageBadgeView) == null) {
            int badgeSize = 14;
            if (shouldUseScale()) {
                badgeSize = (int) FontSizeHelper.getScaledSize(1, 14);
            }
            netImageBadgeView.setWidthAndHeight(badgeSize, badgeSize);
        }
    }

    /**
     * BdSpanTouchFixTextView instances get their own setter; other text views use plain setText.
     */
    public final void setTabText(TextView textView, String text) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048613, this, textView, text) == null) {
            if (textView instanceof BdSpanTouchFixTextView) {
                ((BdSpanTouchFixTextView) textView).setTextWithUnifiedPadding(text, TextView.BufferType.NORMAL);
            } else {
                textView.setText(text);
            }
        }
    }

    /**
     * Resets the size only when shouldUseScale holds, using getTextSize or the base size depending
     * on the sizing mode; otherwise the current size stays.
     */
    public final void updateTabTextSize(TextView textView, boolean isSelected) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(1048614, this, textView, isSelected) == null) {
            if (shouldUseScale()) {
                TextDrawableHelper.setTextSize(textView, 1, TypedValue.COMPLEX_UNIT_PX, this.useScaledSize ? this.tabConfig.getTextSize() : this.tabConfig.getBaseTextSize());
            }
        }
    }

    /**
     * Restyles existing tab views after a font size change without rebuilding them: color by the
     * pager's current item, text size, name image, Lottie view and image badge size. It then
     * registers a global layout listener and refreshes the overflow layout, even when no pager is
     * bound.
     */
    public void refreshTabs() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048615, this) == null) {
            if (this.viewPager != null) {
                for (int i = 0; i < getTabCount(); i++) {
                    View tabView = getTabView(i);
                    if (tabView != null) {
                        TextView tabText = (TextView) tabView.findViewById(2131429858);
                        if (tabText instanceof TextView) {
                            boolean isSelected;
                            if (i == this.viewPager.getCurrentItem()) {
                                tabText.setTextColor(this.tabConfig.getSelectedTextColor(getAdapter(), i));
                                isSelected = true;
                            } else {
                                tabText.setTextColor(this.tabConfig.getNormalTextColor(getAdapter(), i));
                                isSelected = false;
                            }
                            updateTabTextSize(tabText, isSelected);
                        }
                        // Item-based updates run only when the adapter has an entry at this index.
                        if (getAdapter() != null && getAdapter().items != null && getAdapter().items.size() > i) {
                            LottieSource tabItem = getTabItem(i);
                            if (tabItem != null) {
                                setTabNameImgIfNeed(tabItem, tabView);
                                setFeedTabLottieViewIfNeed(tabItem, tabView);
                                NetImageBadgeView netImageBadgeView = (NetImageBadgeView) this.netImageBadgeMap.get(tabItem.id);
                                if (netImageBadgeView != null) {
                                    updateImageBadgeSize(netImageBadgeView);
                                }
                            }
                        }
                    }
                }
                this.tabStrip.invalidate();
            }
            getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
            InSlidingTabLayout inSlidingTabLayout = this.overflowLayout;
            if (inSlidingTabLayout != null) {
                inSlidingTabLayout.refreshLayout();
            }
        }
    }

    /**
     * Re-centers the current tab once the view is attached, using the config's scroll offset.
     */
    @Override
    public void onAttachedToWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048616, this) == null) {
            super.onAttachedToWindow();
            ViewPager viewPager = this.viewPager;
            if (viewPager != null) {
                scrollToTabPosition(viewPager.getCurrentItem(), this.tabConfig.getScrollOffset());
            }
        }
    }

    /**
     * Performs the scroll requested by setViewPager after the first layout, when tab views have
     * positions and measured widths.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048617, this, new Object[]{changed, l, t, r, b}) == null) {
            super.onLayout(changed, l, t, r, b);
            if (this.pendingScrollToTab) {
                this.pendingScrollToTab = false;
                scrollToTabPosition(this.viewPager.getCurrentItem(), this.tabConfig.getScrollOffset());
            }
        }
    }

    /**
     * Measures, and measures again if the overflow fits. When more tabs are enabled, the strip is
     * at least as wide as this view and the overflow layout overflows, it inflates the two more
     * views once and stops. When the strip is narrower, or it is wide but the overflow no longer
     * overflows after the more views were added, it clears moreTabAdded, relays out the overflow
     * layout and measures once more.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeII(1048618, this, widthMeasureSpec, heightMeasureSpec) == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (updateOverflowLayout()) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
            if (this.tabConfig.isMoreTabEnabled() && this.tabStrip.getMeasuredWidth() >= getMeasuredWidth()) {
                InSlidingTabLayout inSlidingTabLayout = this.overflowLayout;
                if (inSlidingTabLayout != null && inSlidingTabLayout.isOverflowing() && !this.moreTabAdded) {
                    this.moreTabAdded = true;
                    this.overflowLayout.setMoreViews((TextView) LayoutInflater.from(getContext()).inflate(2132214031, this, false),
                            (TextView) LayoutInflater.from(getContext()).inflate(2132214030, this, false));
                    return;
                }
            }
            if (this.tabStrip.getMeasuredWidth() >= getMeasuredWidth()) {
                InSlidingTabLayout inSlidingTabLayout = this.overflowLayout;
                if (inSlidingTabLayout == null || inSlidingTabLayout.isOverflowing() || !this.moreTabAdded) {
                    return;
                }
            }
            this.moreTabAdded = false;
            InSlidingTabLayout inSlidingTabLayout = this.overflowLayout;
            if (inSlidingTabLayout != null) {
                inSlidingTabLayout.relayout();
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * While the more tab is still right of firstTabMarginLeft on screen, a positive dx scrolls
     * this view first, and the amount it actually moved is added to consumed[0] so the nested
     * child scrolls only the rest. This reads selectedTabView, so it expects an overflow section.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048619, this, new Object[]{target, dx, dy, consumed, type}) == null) {
            if (this.selectedTabView.getLeft() - getScrollX() > this.firstTabMarginLeft && dx > 0) {
                int scrollX = getScrollX();
                scrollBy(dx, 0);
                int scrolled = getScrollX() - scrollX;
                if (consumed != null) {
                    consumed[0] = consumed[0] + scrolled;
                }
            }
        }
    }

    /**
     * Positive leftover dx is dropped, so only zero or negative leftovers reach the superclass.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048620, this, new Object[]{target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed}) == null) {
            if (dxUnconsumed > 0) {
                return;
            }
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048621, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A move reports touch_scroll and cancels any pending idle check. An up posts one. Other
        // actions, including cancel, do neither.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_MOVE) {
                this.scrollStateName = "touch_scroll";
                ScrollStateListener scrollStateListener = this.scrollStateListener;
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollStateChanged("touch_scroll");
                }
                this.handler.removeCallbacks(this.scrollIdleRunnable);
            }
        } else {
            this.handler.post(this.scrollIdleRunnable);
        }
        // The superclass still handles every event, and its result is returned.
        return super.onTouchEvent(event);
    }

    /**
     * Uses style id 0.
     */
    public void setCustomTabView(int tabLayoutId, int tabTextViewId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeII(1048622, this, tabLayoutId, tabTextViewId) == null) {
            setCustomTabView(tabLayoutId, tabTextViewId, 0);
        }
    }

    /**
     * Read only by populateTabs, so it affects tabs built afterwards; applyTabConfig sets it from
     * distribute mode 1.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048624, this, distributeEvenly) == null) {
            this.distributeEvenly = distributeEvenly;
        }
    }

    /**
     * Keeps one FeedTabLottieView per tab id. A cached view that accepts the tab view through
     * tryReuse ends the call. Otherwise the tab info is parsed, and if a config results, the
     * cached view or a new one is set up in the tab view with this layout as click listener. With
     * no config nothing changes.
     */
    public void setFeedTabLottieViewIfNeed(LottieSource tabInfo, View tabView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048625, this, tabInfo, tabView) == null) {
            String tabId;
            if (tabInfo == null) {
                tabId = "";
            } else {
                tabId = tabInfo.id;
            }
            FeedTabLottieView feedTabLottieView = (FeedTabLottieView) this.lottieViewMap.get(tabId);
            if (feedTabLottieView != null && feedTabLottieView.tryReuse((ViewGroup) tabView)) {
                return;
            }
            LottieConfig lottieConfig = LottieConfigParser.parseLottie(tabInfo);
            if (lottieConfig != null) {
                lottieConfig.setDefaultUrl(tabId);
                lottieConfig.applyTabConfig(this.tabConfig);
                if (feedTabLottieView == null) {
                    feedTabLottieView = new FeedTabLottieView(getContext());
                    this.lottieViewMap.put(tabId, feedTabLottieView);
                }
                feedTabLottieView.setup((ViewGroup) tabView, lottieConfig, this);
            }
        }
    }

    /**
     * A negative value restores the dimension resource default. Scroll code reads the new value at
     * once, but tab margins pick it up only when populateTabs runs again.
     */
    public void setFirstTabMarginLeft(int marginLeft) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048626, this, marginLeft) == null) {
            if (marginLeft < 0) {
                this.firstTabMarginLeft = (int) getResources().getDimension(2131232390);
            } else {
                this.firstTabMarginLeft = marginLeft;
            }
        }
    }

    @Override
    public void setIsResponseFontSize(boolean respond) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048627, this, respond) == null) {
            this.responseFontSize = respond;
        }
    }

    public void setTabNameImgIfNeed(LottieSource lottieSource, View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048628, this, lottieSource, view) == null) {
            return;
        }
    }

    public void setTabNewTipChangeListener(NewTipChangeListener newTipChangeListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048629, this, newTipChangeListener) == null) {
            this.newTipChangeListener = newTipChangeListener;
        }
    }

    /**
     * A null pager is ignored. The single PageChangeListener is created once, and removing it
     * before adding keeps a repeated call with the same pager from registering it twice. The strip
     * then gets the adapter, a scroll is queued for the next layout, and the tabs are rebuilt.
     */
    public void setViewPager(ViewPager viewPager) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048630, this, viewPager) == null) {
            if (viewPager != null) {
                this.viewPager = viewPager;
                if (this.pageChangeListener == null) {
                    this.pageChangeListener = new PageChangeListener(this);
                }
                this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
                viewPager.addOnPageChangeListener(this.pageChangeListener);
                this.tabStrip.setAdapter(getAdapter());
                this.pendingScrollToTab = true;
                populateTabs();
            }
        }
    }

    /**
     * tabStrip must be assigned before initView, because initView passes it to setTabConfig and
     * adds it to the container.
     */
    public SlidingTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.tabStrip = new SlidingTabStrip(context);
        initView(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.tabStrip = new SlidingTabStrip(context);
        initView(context);
    }

    /**
     * Stores the ids used by the next populateTabs; the text view id is also forwarded to the
     * strip when the strip exists.
     */
    public void setCustomTabView(int tabLayoutId, int tabTextViewId, int tabStyleId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIII(1048623, this, tabLayoutId, tabTextViewId, tabStyleId) == null) {
            this.tabLayoutId = tabLayoutId;
            this.tabTextViewId = tabTextViewId;
            this.customTabStyleId = tabStyleId;
            SlidingTabStrip slidingTabStrip = this.tabStrip;
            if (slidingTabStrip != null) {
                slidingTabStrip.setTextViewId(tabTextViewId);
            }
        }
    }
}
