/*
 * Pull event with a height and a threshold, compared by value as a data class.
 */
package app.list.event

data class ReleasePull(val height: Int, val threshold: Int) : PullBase()
