/*
 * Wraps a fixed integer style code and reports it through style().
 */
package app.roundcorner

abstract class CornerStyle constructor(private val style: Int) : CornerModel {
    override fun style(): Int = style
}
