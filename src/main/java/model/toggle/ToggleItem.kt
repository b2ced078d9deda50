/*
 * A toggle entry holding an id and an enabled flag.
 */
package model.toggle

open class ToggleItem(var id: Int, var enabled: Boolean = true)
