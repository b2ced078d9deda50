package bubble

/**
 * Told which entry of a bubble menu was tapped.
 */
interface ItemActionListener {
    fun onItemClick(itemModel: BubbleMenuItem)
}
