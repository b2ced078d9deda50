package pager

import androidx.fragment.app.Fragment
import app.tabs.TabInfo

/** Makes the page of a tab of a [TabPagerAdapter]. */
interface FragmentFactory {
    fun createFragment(item: TabInfo?, i: Int): Fragment
}
