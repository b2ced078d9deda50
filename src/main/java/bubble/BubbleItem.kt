package bubble

/**
 * One entry of a bubble menu: its id (which also tells its type), icon and label.
 */
open class BubbleItem(val id: Int, val iconRes: Int, val text: String) {
    val type: Int
        get() = id
}

/** The bubble menu's entries go by both names. */
typealias BubbleMenuItem = BubbleItem
