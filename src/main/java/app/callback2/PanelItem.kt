/*
 * Base type for panel entries with an optional icon, title and value; subclasses give a layout
 * resource.
 */
package app.callback2

import android.graphics.drawable.Drawable

abstract class PanelItem(
    val icon: Drawable?,
    val title: String?,
    val value: String?,
) {
    abstract fun getLayoutRes(): Int
}
