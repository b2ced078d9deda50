/*
 * Wraps DefaultModelFactory.create, which returns a new BotCard, in a layout item model.
 */
package app.character.list

import app.list.model.LayoutItemModel as ItemModel2

fun create() = ItemModel2(DefaultModelFactory::create)
