/*
 * Pairs a tab strip with a fragment pager so that both show the same list of tabs. The layout is
 * inflated and the strip styled in init, but the pager only exists after initPager runs; until
 * then, tab clicks and selectTab move only the strip. Tab clicks drive the pager, while pager
 * scrolls and page changes drive the strip's indicator and the outward listeners. setTabs replaces
 * the shared tabs list, which the strip, the pager and both listeners index by position.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.baidu.newapp.widget.multitab.MultiTabView
import com.baidu.newapp.widget.multitab.MultiTabView.ItemClickListener
import pager.FragmentFactory
import pager.PageChangeCallback
import pager.TabPagerAdapter
import app.tabs.TabInfo as TabItem

class WHSearchResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var pagerAdapter: TabPagerAdapter? = null
    // Lazy初始化resultContainer，只有在第一次访问时才会进行初始化
    private val resultContainer: LinearLayout by lazy {
        findViewById(R.id.result_container)
    }

    val multiTabView: MultiTabView by lazy {
        findViewById(R.id.multi_tab_view)
    }
    private val tabCache = mutableMapOf<Any, Any>()
    /**
     * Positions from the strip and the pager index into this list, so it must match what both of
     * them show.
     */
    val tabs = mutableListOf<TabItem>()
    var onTabSelectedListener: ((String) -> Unit)? = null
    var onTabClickListener: ((String) -> Unit)? = null

    init {
        // This must run before the lazy lookups below are first used, because they search for
        // children that only exist once this layout is inflated.
        LayoutInflater.from(context).inflate(R.layout.item_wh_search_result, this)
        multiTabView.apply {
            indicatorMarginBottom = 0
            setIndicatorAdaptedMembers(false)
            setItemMarginLeft(0, vr.ThemeResourceHelper.getPixelSize(this, R.dimen.common_64px))
            setIndicatorDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bd_tab_indicator_solid_player, null))
            setTabTextColor(R.color.skin_ff333333_dark, R.color.skin_ff666666_dark)
            val textSize = vr.ThemeResourceHelper.getPixelSize(this, R.dimen.common_34px)
            selectedTabTextSize = textSize
            unselectedTabTextSize = textSize
            // The tabs list is still empty here, so the strip has no items until setTabs is
            // called.
            setTabItems(tabs, 0)
            setSize(-1, vr.ThemeResourceHelper.getPixelSize(this, R.dimen.common_84px))
            itemClickListener = TabClickListener(this@WHSearchResultView)
        }
    }

    /**
     * The id is reported before the pager switches, without smooth scrolling. A position outside
     * tabs throws IndexOutOfBoundsException.
     */
    fun handleTabClick(position: Int, isVertical: Boolean) {
        onTabClickListener?.invoke(tabs[position].tabId)
        pagerAdapter?.setCurrentItem(position, false)
    }

    /**
     * The creator receives the tab id, or null when the factory is handed no tab.
     */
    fun initPager(fragmentManager: FragmentManager, lifecycle: Lifecycle, fragmentCreator: (String?) -> Fragment) {
        pagerAdapter = TabPagerAdapter(
            this.context,
            this.tabs,
            fragmentManager,
            lifecycle,
            FragmentFactoryAdapter(fragmentCreator)
        ).apply {
            // Asks the adapter to keep up to ten offscreen pages, so switching tabs does not
            // rebuild those fragments.
            setOffscreenPageLimit(10)
            registerOnPageChangeCallback(PageChangeListener(this@WHSearchResultView))
            resultContainer.addView(getContainerView(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun showResults() {
        this.resultContainer.visibility = View.VISIBLE
    }

    fun selectTab(tabId: String) {
        this.multiTabView.setCurrentItem(tabId)
        // Moves both views by id. Before initPager, only the strip moves.
        pagerAdapter?.selectTab(tabId)
    }

    fun setTabs(tabs: List<TabItem>, selectedIndex: Int) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
        // The selectedIndex goes only to the strip. The pager just receives the new list.
        this.multiTabView.setTabItems(this.tabs, selectedIndex)
        pagerAdapter?.updateTabs(this.tabs)
    }

    private class TabClickListener(private val host: WHSearchResultView) : ItemClickListener {
        override fun onItemClick(position: Int, isVertical: Boolean) {
            host.handleTabClick(position, isVertical)
        }
    }

    private class FragmentFactoryAdapter(var fragmentCreator: (String?) -> Fragment) : FragmentFactory {
        /**
         * The position argument i is ignored, so fragments are built from the tab id alone.
         */
        override fun createFragment(item: TabItem?, i: Int): Fragment {
            return fragmentCreator(item?.tabId)
        }
    }

    private class PageChangeListener(private val host: WHSearchResultView) : PageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // The offset runs from 0 to 1 while swiping from position toward the next page, so the
            // indicator follows the finger.
            host.multiTabView.updateIndicator(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The callback assumes the pager's page count matches tabs, since it indexes the list
            // directly.
            host.onTabSelectedListener?.invoke(host.tabs[position].tabId)
        }
    }
}
