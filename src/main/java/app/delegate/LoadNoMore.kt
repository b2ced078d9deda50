/*
 * Singleton LoadState case with no data, unlike LoadSuccess.
 */
package app.delegate

object LoadNoMore : LoadState()
