/*
 * Hosts the search result area: init inflates a layout with a multi-tab strip and a divider,
 * styles the strip and gives it a click listener built on this view. In the companion,
 * dispatchTabClick forwards to notifyTabClicked, which reports the tab title to onTabClickListener
 * and then asks tabSelectionListener to select the same index. The divider color is reapplied on
 * every night-mode change. That subscription lasts only between attach and detach.
 */
package com.baidu.newapp.search.component.searchresult.view

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.baidu.newapp.widget.multitab.MultiTabView
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener
import listener.SearchResultTabClickListener
import adapter.TabPagerAdapter
import theme.ThemeResourceHelper
import com.baidu.wanhua.home.view.bottombar.HomeBottomBarView.TabItem

/**
 * @description  搜索结果
 **/
class SearchResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), NightModeChangeListener {
    /**
     * Told selectTab(index, false) after each click; if left null, clicks only reach
     * onTabClickListener.
     */
    var tabSelectionListener: TabPagerAdapter? = null
    var onTabClickListener: ((String) -> Unit)? = null
    var onTabSelectedListener: ((String?) -> Unit)? = null
    private val resultContainer by lazy { findViewById<LinearLayout>(R.id.search_result_container) }
    private val multiTabView by lazy { findViewById<MultiTabView>(R.id.view_multi_tab) }
    private val divider by lazy { findViewById<View>(R.id.divider) }
    /**
     * Tab data indexed by click position; notifyTabClicked reads items[index], so an index outside
     * this list throws IndexOutOfBoundsException.
     */
    private val items = mutableListOf<TabItem>()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_search_result, this)
        multiTabView.apply {
            setRootViewPadding(0, ThemeResourceHelper.getDimensionPixelSize(this, R.dimen.dimen_004), 0, 0)
            setIndicatorMarginBottom(ThemeResourceHelper.getDimensionPixelSize(this, R.dimen.dimen_004))
            setIndicatorAdaptedMembers(false)
            setItemMarginLeft(0, ThemeResourceHelper.getDimensionPixelSize(this, R.dimen.dimen_030))
            setIndicatorDrawable(ResourcesCompat.getDrawable(this.resources, R.drawable.bg_theme_tab_select, null))
            setTabTextColor(R.color.GC8,R.color.GC6)
            val tabTextSize = ThemeResourceHelper.getDimensionPixelSize(this, R.dimen.dimen_014)
            setSelectedTabTextSize(tabTextSize)
            setUnselectedTabTextSize(tabTextSize)
            // The list handed over here is still empty.
            setTabs(items, 0)
            setSize(-1, ThemeResourceHelper.getDimensionPixelSize(this, R.dimen.dimen_076))
            setItemClickListener(SearchResultTabClickListener(this@SearchResultView))
        }
        // Colors the divider once up front, since onNightModeChanged can only fire after the view
        // is attached.
        setUIResource()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NightModeHelper.subscribeNightModeChangeEvent(this, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the subscription in onAttachedToWindow so a detached view stops getting
        // night-mode events.
        NightModeHelper.unsubscribeNightModeChangedEvent(this)
    }

    override fun onNightModeChanged(isNightModeOn: Boolean) {
        setUIResource()
    }

    fun setUIResource() {
        ThemeResourceHelper.setBackgroundColorRes(divider, R.color.GC11)
    }

    companion object {
        @JvmStatic
        fun notifyTabClicked(container: SearchResultView, index: Int, shouldReload: Boolean) {
            // The title callback runs before the adapter selects the tab; shouldReload is not read
            // in this path.
            container.onTabClickListener?.invoke(container.items[index].title)
            container.tabSelectionListener?.selectTab(index, false)
        }

        // Entry point used by the tab click listener.
        @JvmStatic
        fun dispatchTabClick(container: SearchResultView, index: Int, shouldReload: Boolean) {
            notifyTabClicked(container, index, shouldReload)
        }
    }
}
