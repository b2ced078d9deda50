/*
 * Puts new items absent from the old list first, then all old items: old [a,b], new [b,c] gives
 * [c,a,b].
 */
package app.list.merge

class OldFirstListMerger : ListMerger {
    override fun merge(oldList: List<Any?>?, newList: List<Any?>): List<Any?> {
        if (oldList == null)
            return newList
        val unseenItems = newList.filterNot { it in oldList }
        val merged = ArrayList(unseenItems)
        merged.addAll(oldList)
        return merged
    }
}
