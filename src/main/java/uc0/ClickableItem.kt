package uc0

/**
 * An item view that handles its own click; true from either method means the click is consumed.
 */
interface ClickableItem {
    fun onClick(): Boolean = false

    fun handleClick(): Boolean = onClick()
}
