/*
 * Sealed root of the list events, so a `when` over them can be exhaustive.
 */
package app.list.event

sealed class ListEvent : ItemBase()
