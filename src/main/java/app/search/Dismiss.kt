/*
 * Payload-free event, a singleton, so every reference is one instance.
 */
package app.search

object Dismiss : BaseEvent()
