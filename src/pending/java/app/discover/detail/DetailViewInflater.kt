package app.discover.detail

import android.view.LayoutInflater
import android.view.View

/**
 * Because attachToRoot is false, the caller must add the returned view itself.
 */
class DetailViewInflater(val menu: DetailMenu) : () -> View {
    // inflates the detail layout into the menu container without attaching it
    override fun invoke(): View =
        LayoutInflater.from(menu.context).inflate(2132213906, menu.container, false)
}
