/*
 * Sealed root of the event types; AdapterItem extends it within this package.
 */
package app.list.event

sealed class ItemBase
