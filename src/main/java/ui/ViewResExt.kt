package ui

import android.view.View
import androidx.core.content.ContextCompat

/** Sets the background from a colour resource. */
fun View.setBackgroundColorRes(resId: Int) {
    setBackgroundColor(ContextCompat.getColor(context, resId))
}

/** A dimension resource in whole pixels. */
fun View.getDimensionPx(resId: Int): Int = resources.getDimensionPixelSize(resId)
