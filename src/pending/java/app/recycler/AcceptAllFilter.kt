package app.recycler

import app.model.ListItem

/**
 * Default filter for ItemAdapter: setItems keeps every item.
 */
object AcceptAllFilter : Function1<ListItem, Boolean> {

    override fun invoke(item: ListItem): Boolean {
        return true
    }
}
