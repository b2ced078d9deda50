package toolbar

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.baidu.searchbox.toolbar.CommonToolBar
import com.baidu.searchbox.ui.BdActionBar
import com.wantalk.dralatec.R

/**
 * Does the toolbar work of an ActionBarHost screen: builds its tool bar from its items and
 * shows, hides or swaps its bars.
 */
object ToolBarDelegate {

    @JvmStatic
    fun hideBar(activity: Activity) {
        ToolbarStates.find(activity)?.actionBar?.visibility = View.GONE
    }

    /** Puts [actionBar] in place of the screen's title bar. */
    @JvmStatic
    fun setActionBar(activity: Activity, actionBar: BdActionBar) {
        val state = ToolbarStates.of(activity)
        val old = state.actionBar
        state.actionBar = actionBar
        val root = state.root ?: return
        val index = if (old != null && old.parent === root) root.indexOfChild(old).also { root.removeView(old) } else 0
        (actionBar.parent as? android.view.ViewGroup)?.removeView(actionBar)
        root.addView(actionBar, index, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    @JvmStatic
    fun getToolbarMode(activity: Activity): CommonToolBar.ToolbarMode? = ToolbarStates.find(activity)?.toolBar?.mode

    /** The screen's tool bar, built on first use with one button per tool item. */
    @JvmStatic
    fun getToolbarView(activity: Activity): View {
        val state = ToolbarStates.of(activity)
        state.toolBar?.let { return it }
        val bar = CommonToolBar(activity)
        bar.gravity = Gravity.CENTER_VERTICAL
        state.toolBar = bar
        fillItems(activity, bar)
        return bar
    }

    /** Rebuilds the buttons of the screen's tool bar from its current items. */
    internal fun fillItems(activity: Activity, bar: CommonToolBar) {
        bar.removeAllViews()
        val host = activity as? ActionBarHost ?: return
        val size = (48 * activity.resources.displayMetrics.density).toInt()
        for (item in host.getToolItems()) {
            val button = ImageView(activity)
            button.setImageResource(R.drawable.new_actionbar_back)
            button.scaleType = ImageView.ScaleType.CENTER
            button.contentDescription = "tool ${item.itemId}"
            button.setOnClickListener { host.handleItemClick(it, item) }
            bar.addView(button, LinearLayout.LayoutParams(size, size))
        }
    }

    @JvmStatic
    fun setToolbarVisible(activity: Activity, visible: Boolean) {
        ToolbarStates.find(activity)?.toolbarView?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
