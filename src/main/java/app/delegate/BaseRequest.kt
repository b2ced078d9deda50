/*
 * Sealed root for request kinds, so a when over its subclasses can be exhaustive.
 */
package app.delegate

sealed class BaseRequest
