/*
 * Sealed root of the action types, so a when over them can be exhaustive without an else branch.
 */
package app.action

sealed class ActionBase
