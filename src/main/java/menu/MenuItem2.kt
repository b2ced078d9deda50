package menu

/**
 * An item of a float menu: its id (a built-in item's is its BuildinFloatMenuResEnum id) and the
 * title it shows. [ubcText] names a page's own item in the click and show statistics.
 */
open class MenuItem2(val id: Int, val title: String) {
    open val isBuildin: Boolean = false

    var ubcText: String? = null
}
