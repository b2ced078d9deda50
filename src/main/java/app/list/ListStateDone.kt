/*
 * Done state with no data, so it is compared by identity.
 */
package app.list

object ListStateDone : ListStateBase()
