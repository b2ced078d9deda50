package app.delegate

/**
 * Data class equality reads the mutable models list, so changing it later changes equals and
 * hashCode.
 */
data class ListState(val models: ArrayList<Any?>, val loadMore: Int, val offset: Int) : BaseState() {
    /**
     * Printed as "List(...)" rather than the class name, with every field shown.
     */
    override fun toString(): String = "List(models=$models, loadMore=$loadMore, offset=$offset)"
}
