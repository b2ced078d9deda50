package app.list.event

import app.list.model.ItemModel

/**
 * Changes to a list's items that observers of the page react to.
 */
sealed class ListEffect : ItemBase() {
    data class Add(val model: ItemModel, val pos: Int = 0) : ListEffect()
    data class Remove(val model: ItemModel) : ListEffect()
}
