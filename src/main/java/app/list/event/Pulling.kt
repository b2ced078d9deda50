/*
 * Pull event that carries the current pull height as an Int.
 */
package app.list.event

data class Pulling(val height: Int) : PullBase()
