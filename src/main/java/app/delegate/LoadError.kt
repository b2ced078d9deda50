/*
 * Singleton load state with no details, one case of LoadState.
 */
package app.delegate

object LoadError : LoadState()
