/*
 * Creates and fills the page views of the banner carousel: every page uses view type 0, is built
 * as a full-size item view, and shows its item's picture as the cover and its tag text.
 */
package app.discover.binder

import android.view.ViewGroup
import app.feed.card.MediaItem
import com.baidu.dralatec.home.discover.binder.DiscoverBannerItemView
import pager.ItemTemplate

/**
 * @Description: discover_banner
 */
class BannerItemBinder : ItemTemplate<DiscoverBannerItemView, MediaItem> {


    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun createView(parent: ViewGroup, viewType: Int): DiscoverBannerItemView {
        val context = parent.context
        val itemView = DiscoverBannerItemView(context)
        // Match parent on both axes so each page fills the pager.
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        return itemView
    }

    override fun bind(view: DiscoverBannerItemView, position: Int, model: MediaItem) {
        view.setCover(model.pic)
        view.setTag(model.tag)
    }

}
