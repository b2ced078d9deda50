package event

import app.event.Event
import app.list.model.ItemModel

/**
 * A list item was clicked; its page reports the click.
 */
data class AccountLogoutEvent(val item: ItemModel) : Event
