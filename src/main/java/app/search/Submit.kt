/*
 * Payload-free event as an object, so all uses share one instance.
 */
package app.search

object Submit : BaseEvent()
