/*
 * Keeps old items first and appends new items the old list lacks, e.g. old [a,b], new [b,c] gives
 * [a,b,c].
 */
package app.list.merge

class AppendListMerger : ListMerger {
    override fun merge(oldList: List<Any?>?, newList: List<Any?>): List<Any?> {
        if (oldList == null)
            return newList
        val merged = ArrayList<Any?>(oldList)
        val unseenItems = newList.filterNot { it in oldList }
        merged.addAll(unseenItems)
        return merged
    }

}
