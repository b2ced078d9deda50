package navigation

import android.view.View
import com.baidu.searchbox.unitedscheme.SchemeRouter

/**
 * Opens a list item's page by its scheme, from the context of the item's view that was clicked.
 */
class CouponNavigator private constructor() {

    /** The view a page was last opened from, kept for the page's return. */
    var lastSourceView: View? = null
        private set

    @JvmOverloads
    fun navigate(scheme: String?, transitionView: View?, overlayView: View? = null, showList: Boolean = false): Boolean {
        val view = transitionView ?: overlayView ?: return false
        if (scheme.isNullOrBlank()) return false
        lastSourceView = view
        return SchemeRouter.open(view.context, scheme)
    }

    companion object {
        private val shared by lazy { CouponNavigator() }

        @JvmStatic
        fun getInstance(): CouponNavigator = shared
    }
}
