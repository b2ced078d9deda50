/*
 * Sealed root for screen states. ListState carries a list of models plus loadMore and offset
 * counters, and prints itself as List(...).
 */
package app.delegate

sealed class BaseState {
    data class ListState(val models: ArrayList<Any?>, val loadMore: Int, val offset: Int) : BaseState() {
        override fun toString(): String = "List(models=$models, loadMore=$loadMore, offset=$offset)"
    }
}
