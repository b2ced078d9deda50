/*
 * Sealed root of load states, so a when over its cases can be exhaustive.
 */
package app.delegate

sealed class LoadState : DefaultDelegate()
