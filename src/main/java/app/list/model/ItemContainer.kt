package app.list.model

/**
 * A model that holds child models. Containers name the getter getItems or getMediaItems; each
 * overrides one, and the other hands on to it.
 */
interface ItemContainer {

    fun getItems(): List<ItemModel> = getMediaItems()

    fun getMediaItems(): List<ItemModel> = getItems()
}
