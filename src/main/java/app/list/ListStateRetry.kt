/*
 * Retry state with no attempt count or cause attached, as one shared instance.
 */
package app.list

object ListStateRetry : ListStateBase()
