/*
 * Handles a click on a theater card by opening the item's scheme with the card view's context. It
 * then posts a tracking entry with the theater id as text and the card position as rank. The view
 * and the item are cast on each click, so they must be a BiserialTheaterItemView and a
 * TheaterItem2.
 */
package app.discover.binder

import android.view.View
import app.feed.card.IndexedEntry
import app.feed.card.TheaterItem2
import app.feed.track.trackFeedPost
import app.list.model.ItemModel
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.dralatec.list.template.BiserialTheaterItemView

class TheaterItemClickAction(
    private val view: View,
    private val model: ItemModel,
    private val position: Int,
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }

    private fun onClick() {
        SchemeRouter.open(
            (view as BiserialTheaterItemView).context,
            (model as TheaterItem2).scheme
        )
        trackFeedPost(
            IndexedEntry(
                id = model.theaterId.toString(),
                contentType = if (model.theaterType == 1) {
                    "multiple"
                } else {
                    model.contentType
                },
            ).also { it.rank = position }
        )
    }
}
