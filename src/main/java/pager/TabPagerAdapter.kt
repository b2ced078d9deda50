/*
 * Creates its own ViewPager2 and drives it with a FragmentStateAdapter whose page count and ids
 * come from the current tab list. Callers put the pager on screen through getContainerView and
 * steer it with the other methods. updateTabs swaps in a new list and calls notifyDataSetChanged,
 * so the pages follow the new tabs.
 */
package pager

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.tabs.TabInfo

/** One page per tab in a ViewPager2, each made by [factory]. */
class TabPagerAdapter(
    context: Context,
    private var tabs: List<TabInfo>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val factory: FragmentFactory,
) {
    /**
     * The id is generated at runtime, so the pager has one without a layout file.
     */
    private val pager = ViewPager2(context).apply { id = View.generateViewId() }

    private val adapter = object : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount() = tabs.size

        // getOrNull hands the factory a null tab for a position past the list's end.
        override fun createFragment(position: Int): Fragment = factory.createFragment(tabs.getOrNull(position), position)

        // Ids come from the tab id's hash, so a tab keeps its fragment when the list is reordered.
        // Two tab ids with the same hash share one id.
        override fun getItemId(position: Int) = tabs[position].tabId.hashCode().toLong()

        // Must agree with getItemId, so that a fragment whose tab is gone from the list is seen as
        // removed.
        override fun containsItem(itemId: Long) = tabs.any { it.tabId.hashCode().toLong() == itemId }
    }

    init {
        pager.adapter = adapter
    }

    fun getContainerView(): View = pager

    fun setOffscreenPageLimit(limit: Int) {
        pager.offscreenPageLimit = limit
    }

    fun registerOnPageChangeCallback(callback: PageChangeCallback) {
        pager.registerOnPageChangeCallback(callback)
    }

    fun setCurrentItem(position: Int, smoothScroll: Boolean) {
        pager.setCurrentItem(position, smoothScroll)
    }

    fun selectTab(tabId: String) {
        val position = tabs.indexOfFirst { it.tabId == tabId }
        // Does nothing for an unknown tab id or the tab already shown; otherwise it jumps without
        // animating.
        if (position >= 0 && position != pager.currentItem) pager.setCurrentItem(position, false)
    }

    fun updateTabs(tabs: List<TabInfo>) {
        this.tabs = tabs
        adapter.notifyDataSetChanged()
    }
}
