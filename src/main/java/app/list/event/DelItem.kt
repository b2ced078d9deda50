/*
 * Event carrying one model; equals and hashCode come from that model alone.
 */
package app.list.event

import app.list.model.ItemModel

data class DelItem(val model: ItemModel) : AdapterItem()
