/*
 * Supplies ViewPager2 with one fragment per tab, built by the factory from a private copy of the
 * tab list, or from null past its end. onItemsReady swaps the list and bumps the generation before
 * notifying. getItemId and containsItem both encode that generation, so fragments kept for an
 * older list are no longer recognized.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.tabs.TabInfo

class FragmentTabAdapter(
    private val fragmentManager: FragmentManager,
    lifeCycle: Lifecycle,
    list: MutableList<TabInfo>?,
    private val creator: PageFragmentFactory,
) : FragmentStateAdapter(fragmentManager, lifeCycle), PageDataListener {

    private val tabs: MutableList<TabInfo> = ArrayList()

    /** Bumped on every full refresh so that item ids from earlier tab sets no longer match. */
    private var generation = 0L

    init {
        if (list != null) {
            tabs.addAll(list)
        }
    }

    override fun onItemsReady(tabs: MutableList<TabInfo>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
        generation++
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        val tab = if (position < tabs.size) tabs[position] else null
        return creator.createFragment(tab, position)
    }

    /**
     * The generation goes in the high 32 bits and the position in the low 32 bits: generation 2
     * and position 3 give 8589934595.
     */
    override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < tabs.size

    override fun getItemCount(): Int = tabs.size
}
