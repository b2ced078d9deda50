package app.event

import app.list.model.ItemModel

/**
 * Events about one list item.
 */
sealed class ItemEvent : Event {
    /** The item was bound and is shown to the user. */
    data class AccountLoginEvent(val item: ItemModel) : ItemEvent()
}
