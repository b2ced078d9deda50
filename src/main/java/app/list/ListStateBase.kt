/*
 * Sealed root of the list states, so a when over its subclasses can be exhaustive without an else
 * branch.
 */
package app.list

sealed class ListStateBase()
