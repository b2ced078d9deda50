/*
 * Inflates a hint layout into the given ConstraintLayout the first time it is shown, then switches
 * it between VISIBLE and GONE. The view is anchored to the parent's bottom, start and end. Its
 * bottom margin is offsetY plus a fixed 21 dp gap, reapplied on each later show and on each
 * setOffsetY while visible. The visible flag and the cached bottomView are shared state, so hide
 * and updateMargin do nothing until show has created the view.
 */
package app.input

import com.wantalk.dralatec.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.view.addViewSafely
import app.ui.view.intDpToPx

// Shows a hint view pinned to the bottom of the container, kept above the given offset.
class BottomHintController(
    private val container: ConstraintLayout,
    private val context: Context,
    private val visibilityPredicate: ReadyCheck?
) {
    private var offsetY = 0
    private var bottomView: View? = null
    private var visible = false
    /**
     * Recomputed on every call, so a changed offsetY takes effect whenever the margin is next
     * applied.
     */
    fun computeBottomMargin(): Int = offsetY + 21.intDpToPx().toInt()

    fun hide() {
        if (!visible) return
        visible = false
        bottomView?.visibility = View.GONE
    }

    fun setOffsetY(offset: Int) {
        offsetY = offset
        // While hidden the new offset is only stored; the next show picks it up through
        // updateMargin.
        if (visible) updateMargin()
    }

    fun show() {
        // A null predicate allows showing; only an explicit false result blocks it.
        if (visibilityPredicate?.isReady() == false) return

        if (bottomView == null) {
            // Inflated with a null parent, so the XML root's layout params are dropped and the
            // params built below supply size and constraints.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_chat_bottom, null)
            bottomView = view
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                bottomMargin = computeBottomMargin()
            }
            container.addViewSafely(view, params = params)
        } else {
            // An existing view keeps its constraints and only has its margin refreshed.
            updateMargin()
        }
        // The visible flag is set only once a view exists.
        bottomView?.let {
            it.visibility = View.VISIBLE
            visible = true
        }
    }

    fun updateMargin() {
        val view = bottomView ?: return
        // Falls back to new margin params that copy the current width and height, or use 0 when
        // the view has no params yet.
        val lp = (view.layoutParams as? ViewGroup.MarginLayoutParams)
            ?: ViewGroup.MarginLayoutParams(
                view.layoutParams?.width ?: 0,
                view.layoutParams?.height ?: 0
            )
        lp.bottomMargin = computeBottomMargin()
        view.layoutParams = lp
    }
}
