package app.account

import android.content.Intent
import com.baidu.wanhua.home.view.bottombar.HomeBottomBarView.TabItem

/**
 * What the bottom bar needs from the home page: its tabs, switching between them, and being told
 * of selections. The bar and the tab manager name some calls differently; each pair hands one
 * name on to the other.
 */
interface HomeTabHost {

    fun getTabs(): List<TabItem> = getBottomTabs()
    fun getBottomTabs(): List<TabItem> = getTabs()

    fun setOnTabSelectListener(listener: (Int) -> Unit): Unit = setOnTabSelectedListener(listener)
    fun setOnTabSelectedListener(listener: (Int) -> Unit): Unit = setOnTabSelectListener(listener)

    /** Switches to the tab at index; the callback says whether the switch happened. */
    fun switchTab(index: Int, callback: (Boolean) -> Unit): Unit = requestTab(index, callback)
    fun requestTab(index: Int, callback: (Boolean) -> Unit): Unit = switchTab(index, callback)

    fun onTabReselected(tabId: String)

    fun pauseCurrentTab()

    fun resumeCurrentTab()

    /** Selects the tab that the intent names. */
    fun selectTabFromIntent(intent: Intent)
}
