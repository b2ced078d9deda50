/*
 * Holds a mutable value and scope; setValue stores first, then runs the optional callback.
 */
package player.property

open class StateProperty(
    var value: Any?,
    var scope: NamedScope
) {
    fun setValue(value: Any?, reset: (() -> Unit)? = null) {
        this.value = value
        reset?.invoke()
    }
}
