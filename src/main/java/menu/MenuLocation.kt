package menu

/**
 * Where a float menu points: the bounds of what it is for (the selected text), in its anchor's
 * coordinates, and the gap kept from them and from the anchor's left edge.
 */
class MenuLocation {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
    var offsetX = 0
    var offsetY = 0
}
