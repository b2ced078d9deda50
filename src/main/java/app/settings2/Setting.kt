/*
 * Open settings base holding a mutable id and an enabled flag, true by default.
 */
package app.settings2

open class Setting(var id: Int, var enabled: Boolean = true)
