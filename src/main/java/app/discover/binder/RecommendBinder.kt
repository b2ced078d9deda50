/*
 * Binds a two-column recommendation card from a CardSection: it paints the background from a color
 * string, sets the title and subtitle, and builds one row state per creator for the view. A click
 * on a row opens the creator's scheme and posts a tracking entry, using the row's place in the
 * list as its index and the card's list position as its rank. bind returns without changes when
 * the model or view is of another type.
 */
package app.discover.binder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import app.feed.card.CardSection
import app.feed.card.IndexedEntry
import app.feed.card.ShareInfo
import app.feed.track.trackFeedPost
import app.list.model.ItemBinder
import app.list.model.ItemModel
import app.list.model.LayoutItemModel as ItemModel2
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.dralatec.list.template.BiserialRecommendItemView
import recommend.SubItemViewState

/**
 * @Description: recommend
 */
class RecommendBinder : ItemBinder {

    override fun bind(view: View, model: ItemModel, position: Int) {
        val data = ((model as? ItemModel2)?.data as? CardSection) ?: return
        val cardView = view as? BiserialRecommendItemView ?: return

        applyBackgroundColor(cardView.rootLayout, data.bgColor)
        cardView.tvMainTitle.text = data.title

        bindSubTitle(cardView.tvSubTitle, data.subTitle)
        bindItems(cardView, data.list, position)
    }

    private fun bindItems(
        view: BiserialRecommendItemView,
        list: ArrayList<ShareInfo>,
        position: Int,
    ) {
        // Only the first ten creators are shown, so a list of 12 yields rows for indices 0 to 9.
        val items = list.take(10).mapIndexed { index, creator ->
            SubItemViewState(
                avatar = creator.avatar,
                mainTitle = creator.name,
                subTitle = creator.desc,
                clickListener = View.OnClickListener { _ ->
                    SchemeRouter.open(view.context, creator.scheme)
                    trackFeedPost(IndexedEntry(creator.uk, creator.contentType, index).also {
                        it.rank = position
                    })
                },
            )
        }
        view.bindItems(items)
    }

    private fun applyBackgroundColor(view: View, color: String) {
        try {
            view.setBackgroundColor(Color.parseColor(color))
        } catch (e: IllegalArgumentException) {
            // Keep the current background when the color can't be parsed.
        } catch (e: IndexOutOfBoundsException) {
            // Keep the current background when the color string is empty.
        }
    }

    private fun bindSubTitle(view: TextView, text: String) {
        // The view is made invisible rather than gone, so a blank subtitle such as "  " still
        // keeps its space in the layout.
        view.isInvisible = text.isBlank()
        view.text = text
    }

    companion object
}
