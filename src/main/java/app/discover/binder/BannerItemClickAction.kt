/*
 * Adapts the carousel's (index, item) click callback to BannerBinder.openItem, adding the view's
 * context and the card position captured at bind time.
 */
package app.discover.binder

import app.feed.card.MediaItem
import com.baidu.dralatec.home.discover.binder.DiscoverBannerView

class BannerItemClickAction(
    private val binder: BannerBinder,
    private val view: DiscoverBannerView,
    private val position: Int,
) : Function2<Int, Any, Unit> {
    override fun invoke(index: Int, itemModel: Any) {
        onItemClicked(index, itemModel as MediaItem)
    }

    private fun onItemClicked(index: Int, itemModel: MediaItem) {
        binder.openItem(view.context, position, index, itemModel)
    }
}
