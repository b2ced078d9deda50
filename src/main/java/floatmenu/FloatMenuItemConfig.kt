package floatmenu

/**
 * How a built-in float-menu item is set up beyond its table entry; the items the app makes take
 * none.
 */
class FloatMenuItemConfig
