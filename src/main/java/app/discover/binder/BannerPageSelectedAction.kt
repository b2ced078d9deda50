/*
 * Adapts the carousel's (index, item) page-selected callback to BannerBinder.notifyShown, adding
 * the view's context and the card position captured at bind time.
 */
package app.discover.binder

import app.feed.card.MediaItem
import com.baidu.dralatec.home.discover.binder.DiscoverBannerView

class BannerPageSelectedAction(
    private val binder: BannerBinder,
    private val view: DiscoverBannerView,
    private val position: Int,
) : Function2<Int, Any, Unit> {
    override fun invoke(index: Int, itemModel: Any) {
        onPageSelected(index, itemModel as MediaItem)
    }

    private fun onPageSelected(index: Int, itemModel: MediaItem) {
        binder.notifyShown(view.context, position, index, itemModel)
    }
}
