package toolbar

import com.baidu.searchbox.unifiedtoolbar.base.BarElementClickContext
import com.baidu.searchbox.unifiedtoolbar.option.UnifiedBottomBarOption

/**
 * A screen that shows the unified bottom bar: it says which elements the bar holds and handles
 * their clicks.
 */
interface UnifiedToolbarHost {
    fun getBottomBarOption(): UnifiedBottomBarOption

    /** True when the screen handled the click. */
    fun onBottomBarElementClickEvent(context: BarElementClickContext): Boolean
}
