/*
 * On a click of a layout item model, sends a show event for the character list page that carries
 * the model id and an online tab parameter; other models are ignored.
 */
package app.character.list

import app.list.event.ClickItem
import app.list.event.EventListener
import app.list.model.LayoutItemModel as ItemModel2
import app.stats.UbcEventLogger

class ListTrackingHandler : EventListener<ClickItem> {
    override fun onEvent(intent: ClickItem) {
        val model = intent.model
        if (model is ItemModel2) {
            UbcEventLogger.sendShowEvent(
                page = "my_character_list",
                value = "character",
                ext = UbcEventLogger.buildBaseParams(model.id).put("tab", "online"),
            )
        }
    }
}
