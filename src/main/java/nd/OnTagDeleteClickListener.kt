package nd

import android.view.View

/** The delete icon of a tag of a tag layout was clicked. */
fun interface OnTagDeleteClickListener {
    fun onTagDelete(view: View)
}
