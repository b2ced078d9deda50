package recommend

/**
 * A list item view that handles its own click. The adapter asks [consumesClick]; when it is true,
 * the item's scheme is not routed.
 */
interface ClickableItemView {
    /** Handles the click in the view; true when the view consumed it. By default it does not. */
    fun handleItemClick(): Boolean = false

    fun consumesClick(): Boolean = handleItemClick()
}
