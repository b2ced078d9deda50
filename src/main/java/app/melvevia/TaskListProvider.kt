/*
 * Returns a new, empty list of boolean checks on each call.
 */
package app.melvevia

object TaskListProvider : () -> ArrayList<() -> Boolean> {
    override fun invoke(): ArrayList<() -> Boolean> = arrayListOf()
}
