package app.search3

import android.graphics.Rect
import app.roundcorner.CornerModel

/** A result row's model that carries its corner style and its padding bounds. */
interface BaseLayoutModel {
    fun getModel(): CornerModel
    fun setModel(model: CornerModel)
    fun setBounds(left: Int, top: Int, right: Int, bottom: Int)
    fun getBounds(): Rect
}
