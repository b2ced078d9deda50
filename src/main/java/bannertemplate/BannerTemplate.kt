package bannertemplate

import android.view.View
import android.view.ViewGroup

/**
 * Makes and fills the page views of a banner. The page view must fill its parent, as ViewPager2
 * requires.
 */
interface BannerTemplate {
    fun createView(parent: ViewGroup): View

    fun bindView(view: View, item: Any, position: Int)
}
