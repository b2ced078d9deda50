package template

import android.view.View
import android.view.ViewGroup
import app.feed.card.MediaItem
import bannertemplate.BannerTemplate
import com.baidu.dralatec.home.discover.binder.DiscoverBannerItemView

/**
 * Pages of the discovery banner: each page is a DiscoverBannerItemView showing a media item's
 * cover and tag.
 */
class PeriodModel : BannerTemplate {

    override fun createView(parent: ViewGroup): View =
        DiscoverBannerItemView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

    override fun bindView(view: View, item: Any, position: Int) {
        val page = view as? DiscoverBannerItemView ?: return
        val media = item as? MediaItem ?: return
        page.setCover(media.pic)
        page.setTag(media.tag)
    }
}
