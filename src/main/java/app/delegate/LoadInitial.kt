/*
 * Singleton case of the sealed LoadState hierarchy, with no payload.
 */
package app.delegate

object LoadInitial : LoadState()
