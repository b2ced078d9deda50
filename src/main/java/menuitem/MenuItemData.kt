package menuitem

/**
 * What a float-menu item acts on, as its listener gives it: the selected text.
 */
class MenuItemData {
    var text: String? = null
}
