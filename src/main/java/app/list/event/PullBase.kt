/*
 * Sealed parent of the pull events Pulling and ReleasePull, placing them under ItemBase.
 */
package app.list.event

sealed class PullBase : ItemBase()
