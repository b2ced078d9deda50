package app.discover.detail

import android.widget.FrameLayout

/**
 * The return type is non-null, so a missing view makes invoke throw.
 */
class DetailContainerProvider(val menu: DetailMenu) : () -> FrameLayout {
    // container view id inside the dialog layout
    override fun invoke(): FrameLayout = menu.dialog.findViewById<FrameLayout>(2131427929)
}
