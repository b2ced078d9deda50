package uc0

import recommend.ClickableItemView

/**
 * An item view that handles its own click; true from either method means the click is consumed.
 * The list adapters ask it as a [ClickableItemView].
 */
interface ClickableItem : ClickableItemView {
    fun onClick(): Boolean = false

    fun handleClick(): Boolean = onClick()

    override fun handleItemClick(): Boolean = handleClick()
}
