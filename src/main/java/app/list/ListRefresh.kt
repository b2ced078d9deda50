/*
 * Refresh state with a flag that defaults to true; equality compares the flag, and toString prints
 * "List(refresh=...)" instead of the class name.
 */
package app.list

data class ListRefresh(val refresh: Boolean = true) : ListStateBase() {
    override fun toString(): String = "List(refresh=$refresh)"
}
