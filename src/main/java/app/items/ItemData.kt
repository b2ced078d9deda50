/*
 * Holds an item's id, content and details, with equality and hashing over all three fields and
 * toString giving only the content.
 */
package app.items

class ItemData(val id: String,
               val content: String,
               val details: String) {
  override fun toString() = content

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItemData) return false

    if (id != other.id) return false
    if (content != other.content) return false
    if (details != other.details) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the field hashes as 31-weighted sums in id, content, details order.
    var result = id.hashCode()
    result = 31 * result + content.hashCode()
    result = 31 * result + details.hashCode()
    return result
  }
}
