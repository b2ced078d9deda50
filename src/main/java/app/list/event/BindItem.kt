/*
 * Event pairing a model with its position; data class equality compares both fields.
 */
package app.list.event

import app.list.model.ItemModel

data class BindItem(val model: ItemModel, val pos: Int) : AdapterItem()
