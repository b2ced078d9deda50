package dimens

import android.view.View

/** A dimension resource in whole pixels for this view's screen. */
fun View.dimenPx(resId: Int): Int = resources.getDimensionPixelSize(resId)
