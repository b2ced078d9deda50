package toolbar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Lays a screen out as title bar, content (taking the rest of the height) and tool bar, and
 * remembers the parts for the other helpers.
 */
internal fun wrapInToolbarLayout(activity: Activity, content: View, fitsSystemWindows: Boolean): View {
    val state = ToolbarStates.of(activity)
    val root = LinearLayout(activity)
    root.orientation = LinearLayout.VERTICAL
    root.fitsSystemWindows = fitsSystemWindows
    state.actionBar?.let {
        detach(it)
        root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    detach(content)
    root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    val toolbar = (activity as? ActionBarHost)?.getToolbarView()
    state.toolbarView = toolbar
    toolbar?.let {
        detach(it)
        root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    state.root = root
    return root
}

private fun detach(view: View) {
    (view.parent as? ViewGroup)?.removeView(view)
}
