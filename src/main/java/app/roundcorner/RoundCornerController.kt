/*
 * Keeps one attached View and sets its background drawable from a CornerModel's style code.
 */
package app.roundcorner

import android.view.View
import androidx.core.content.ContextCompat

class RoundCornerController : ExposableView {
    private var view: View? = null

    override fun getRoundCornerView(): View? = view

    /**
     * With no view attached, the whole right side is skipped, so no drawable lookup and no view!!
     * runs.
     */
    override fun setRoundCorner(model: CornerModel) {
        // Style codes 1..3 select a corner background; anything else gets the default one.
        view?.background = when (model.styleOf()) {
            1 -> ContextCompat.getDrawable(view!!.context, 2131364105)
            2 -> ContextCompat.getDrawable(view!!.context, 2131364103)
            3 -> ContextCompat.getDrawable(view!!.context, 2131364104)
            else -> ContextCompat.getDrawable(view!!.context, 2131102208)
        }
    }

    override fun setRoundCornerView(view: View) {
        // Replaces any earlier view, so later style changes go only to this one.
        this.view = view
    }
}
