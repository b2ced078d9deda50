/*
 * Item filter that keeps every list item, so none are dropped.
 */
package app.recycler

import app.list.model.ItemModel as ListItem

object AcceptAllFilter : Function1<ListItem, Boolean> {

    override fun invoke(item: ListItem): Boolean {
        return true
    }
}
