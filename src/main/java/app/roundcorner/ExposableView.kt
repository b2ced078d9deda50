package app.roundcorner

import android.view.View

/**
 * A view holder whose view gets a round-corner background from a CornerModel.
 */
interface ExposableView {
    fun getRoundCornerView(): View?

    fun setRoundCorner(model: CornerModel)

    fun setRoundCornerView(view: View)
}
