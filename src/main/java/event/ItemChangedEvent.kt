package event

import app.event.Event
import app.list.model.ItemModel

/**
 * A list item's content changed and it must be shown again.
 */
data class ItemChangedEvent(val item: ItemModel) : Event
