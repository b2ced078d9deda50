/*
 * A filter that accepts every item, used as the adapter's default.
 */
package app.recycler

import app.list.model.ItemModel

object AlwaysTrueFilter : (ItemModel) -> Boolean {
    override fun invoke(item: ItemModel): Boolean = true
}
