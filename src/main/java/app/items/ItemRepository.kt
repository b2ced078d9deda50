/*
 * Builds 25 items on first use, storing each in both an ordered list and an id-keyed map.
 */
package app.items

object ItemRepository {

  const val ITEM_COUNT = 25

  private val items: MutableList<ItemData> = ArrayList()
  private val itemsById: MutableMap<String, ItemData> = HashMap()

  init {
    for (i in 1..ITEM_COUNT) {
      addItem(createItem(i))
    }
  }

  private fun addItem(item: ItemData) {
    items.add(item)
    itemsById[item.id] = item
  }

  private fun createItem(position: Int): ItemData {
    // The id is the position as text, so item 7 has id "7" and content "Item 7".
    return ItemData(position.toString(), "Item $position", buildDetails(position))
  }

  fun getItems(): MutableList<ItemData> {
    return items
  }

  private fun buildDetails(position: Int): String {
    val builder = StringBuilder()
    builder.append("Details about Item: ").append(position)
    // Runs position times, so item 3 gets three extra detail lines.
    for (i in 0..position - 1) {
      builder.append("\nMore details information here.")
    }
    return builder.toString()
  }
}
