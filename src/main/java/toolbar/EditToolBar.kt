package toolbar

import android.app.Activity
import android.view.View
import com.baidu.searchbox.ui.BdActionBar
import com.wantalk.dralatec.R

/**
 * The title bar of an editable screen, and its edit state: while editing, the bar's right button
 * reads "done", otherwise "edit".
 */
fun getBdActionBar(activity: Activity): BdActionBar? = ToolbarStates.find(activity)?.actionBar

/** Starts the screen out of edit mode. */
fun initEditToolBar(activity: Activity) {
    setEditing(activity, false)
}

fun beginEdit(activity: Activity, editing: Boolean) {
    setEditing(activity, editing)
}

fun endEdit(activity: Activity, editing: Boolean) {
    setEditing(activity, editing)
}

private fun setEditing(activity: Activity, editing: Boolean) {
    val state = ToolbarStates.of(activity)
    state.editing = editing
    state.actionBar?.let {
        it.setRightTxtZone1Visibility(View.VISIBLE)
        it.setRightTxtZone1Text(if (editing) R.string.bd_edit_actionbar_done else R.string.bd_edit_actionbar_edit)
    }
}
