/*
 * BaseState singleton with no payload, matched by type or identity since only one instance exists.
 */
package app.delegate

object ErrorState : BaseState()
