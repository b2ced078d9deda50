/*
 * Singleton load state with no payload, one case of LoadState.
 */
package app.delegate

object LoadEmpty : LoadState()
