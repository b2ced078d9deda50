package toolbar

import android.view.View
import com.baidu.searchbox.toolbar.BaseToolBarItem
import com.baidu.searchbox.toolbar.CommonToolBar
import com.baidu.searchbox.ui.BdActionBar

/**
 * A screen with a title bar on top and a tool bar below its content. The toolbar helpers of this
 * package build both from what the screen answers here.
 */
interface ActionBarHost {
    fun hideBar()

    fun showBar()

    /** The items of the bottom tool bar, in order. */
    fun getToolItems(): List<BaseToolBarItem>

    fun setActionBar(actionBarView: BdActionBar)

    fun getToolbarMode(): CommonToolBar.ToolbarMode?

    /** The view shown below the content; null for none. */
    fun getToolbarView(): View?

    /** True when the screen handled the click on [toolBarItem]. */
    fun handleItemClick(view: View, toolBarItem: BaseToolBarItem): Boolean

    fun setToolbarVisible(visible: Boolean)
}
