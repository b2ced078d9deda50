package app.roundcorner

import android.view.View

/**
 * Each edge is resolved separately, so left -1 with paddingLeft 12 keeps 12 while other edges
 * change.
 */
fun ExposableModel.applyPadding(view: View) {
    val rect = padding()
    val nextLeft = rect.left
    val nextTop = rect.top
    val nextRight = rect.right
    val nextBottom = rect.bottom

    // A negative edge keeps the view's current padding on that side.
    view.setPadding(
        NonNegativeChooser(nextLeft, view.paddingLeft),
        NonNegativeChooser(nextTop, view.paddingTop),
        NonNegativeChooser(nextRight, view.paddingRight),
        NonNegativeChooser(nextBottom, view.paddingBottom)
    )
}
