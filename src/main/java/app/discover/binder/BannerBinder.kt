/*
 * Binds a poster carousel card. bind checks the view and model types, sizes the pager from the
 * poster's width-to-height ratio, and installs page-selected and click actions that call back into
 * this binder before it hands the items to the view. A click goes through openItem, and a page
 * selection goes through notifyShown. The list position captured at bind time becomes the tracking
 * rank, and the page index comes from the view.
 */
package app.discover.binder

import android.content.Context
import android.view.View
import app.feed.card.IndexedEntry
import app.feed.card.MediaItem
import app.feed.card.PosterInfo
import app.feed.track.trackFeedPost
import app.list.model.ItemBinder
import app.list.model.ItemModel
import app.list.model.LayoutItemModel as ItemModel2
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.dralatec.home.discover.binder.DiscoverBannerView

class BannerBinder : ItemBinder {

    /**
     * Set through setOnItemShowListener; while it is null, shown items are still flagged but
     * nothing is reported.
     */
    private var onItemShowListener: ((IndexedEntry) -> Unit)? = null

    fun setOnItemShowListener(onItemShowListener: (IndexedEntry) -> Unit) {
        this.onItemShowListener = onItemShowListener
    }

    override fun bind(view: View, model: ItemModel, position: Int) {
        if (view !is DiscoverBannerView || model !is ItemModel2) return
        val data = model.data as? PosterInfo ?: return

        // The ratio is inverted, so a whRatio of 2.0 yields "W, 1:0.5".
        view.setPagerRatio("W, 1:${1.0 / data.whRatio}")
        view.setOnPageSelectedListener(
            BannerPageSelectedAction(
                binder = this,
                view = view,
                position = position,
            )
        )
        view.setOnItemClickListener(
            BannerItemClickAction(
                binder = this,
                view = view,
                position = position,
            )
        )
        view.setData(data.items)
    }

    fun openItem(context: Context, position: Int, index: Int, item: MediaItem) {
        SchemeRouter.open(context, item.scheme)
        trackFeedPost(IndexedEntry(item.id, item.contentType, index).also {
            it.rank = position
        })
    }

    fun notifyShown(context: Context, position: Int, index: Int, item: MediaItem) {
        // The flag is kept on the item itself, so an item is reported at most once, and an item
        // first seen while no listener was set is never reported.
        if (item.flagged) return
        item.flagged = true
        val listener = onItemShowListener ?: return
        listener.invoke(
            IndexedEntry(
                id = item.id,
                contentType = item.contentType,
                index = index,
            ).also {
                it.rank = position
            }
        )
    }
}
