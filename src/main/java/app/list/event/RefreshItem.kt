/*
 * Event carrying one model; it never equals a DelItem with the same model, because data class
 * equality also checks the type.
 */
package app.list.event

import app.list.model.ItemModel

data class RefreshItem(val model: ItemModel) : AdapterItem()
