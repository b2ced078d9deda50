package app.web.scroll

import android.view.View

/** Told when a page's web view scrolls, with the new and the old offsets. */
interface OnScrollChangedListener {
    fun onScrolled(view: View?, l: Int, t: Int, oldl: Int, oldt: Int)
}
