/*
 * Idle state as a singleton with no data, matched by type or identity.
 */
package app.list

object ListStateIdle : ListStateBase()
