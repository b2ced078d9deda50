/*
 * Error state object that carries no details, so matching it gives no cause.
 */
package app.list

object ListStateError : ListStateBase()
