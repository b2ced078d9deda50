package toolbar

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.baidu.searchbox.toolbar.CommonToolBar
import com.baidu.searchbox.ui.BdActionBar
import java.util.WeakHashMap

/**
 * What the toolbar helpers built for one screen: its title bar, tool bar and the layout holding
 * them around the content.
 */
internal class ToolbarState {
    var actionBar: BdActionBar? = null
    var toolBar: CommonToolBar? = null
    var toolbarView: View? = null
    var root: LinearLayout? = null
    var editing = false
    var immersive = false
    var bottomBar: UnifiedBottomBar? = null
}

internal object ToolbarStates {
    private val states = WeakHashMap<Activity, ToolbarState>()

    @Synchronized
    fun of(activity: Activity): ToolbarState = states.getOrPut(activity) { ToolbarState() }

    @Synchronized
    fun find(activity: Activity): ToolbarState? = states[activity]

    @Synchronized
    fun remove(activity: Activity) {
        states.remove(activity)
    }
}
