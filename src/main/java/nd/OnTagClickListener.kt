package nd

import android.view.View

/** A tag of a tag layout was clicked. */
fun interface OnTagClickListener {
    fun onTagClick(view: View)
}
