package ui

import android.view.View
import util.setOnSingleClickListener

/**
 * Sets a click listener that drops repeated fast clicks.
 */
fun View.setOnClick(block: (View) -> Unit) {
    setOnSingleClickListener { block(this) }
}
