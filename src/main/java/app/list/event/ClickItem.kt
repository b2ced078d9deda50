/*
 * Event pairing a model with a position that defaults to zero when omitted.
 */
package app.list.event

import app.list.model.ItemModel

data class ClickItem(val model: ItemModel, val pos: Int = 0) : AdapterItem()
