package app.roundcorner

import android.graphics.Rect

/**
 * A model that carries padding for its view; a negative edge keeps the view's own padding.
 */
interface ExposableModel {
    fun padding(): Rect
}
