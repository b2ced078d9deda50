/*
 * Marks an item model that also exposes a raw, untyped list of items.
 */
package app.feed.card;

import app.list.model.ItemModel;

import java.util.List;

public interface ItemSource extends ItemModel {
    List getItems();
}
