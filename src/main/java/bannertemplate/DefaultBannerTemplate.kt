package bannertemplate

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Shows each banner item as a picture: an address (String or Uri) or a drawable resource id.
 */
class DefaultBannerTemplate : BannerTemplate {
    override fun createView(parent: ViewGroup): View = SimpleDraweeView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun bindView(view: View, item: Any, position: Int) {
        val image = view as? SimpleDraweeView ?: return
        when (item) {
            is Uri -> image.setImageURI(item)
            is String -> image.setImageURI(item)
            is Int -> image.setActualImageResource(item)
        }
    }
}
