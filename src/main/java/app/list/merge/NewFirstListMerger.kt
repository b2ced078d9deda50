/*
 * Puts the new list first, then the old items it lacks: old [a,b], new [b,c] gives [b,c,a].
 */
package app.list.merge

class NewFirstListMerger : ListMerger {
    override fun merge(oldList: List<Any?>?, newList: List<Any?>): List<Any?> {
        if (oldList == null)
            return newList
        val merged = ArrayList(newList)
        merged.addAll(oldList.filterNot { it in newList })
        return merged
    }

}
