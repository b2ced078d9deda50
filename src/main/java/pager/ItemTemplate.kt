package pager

import android.view.View
import android.view.ViewGroup

/** Makes and fills the item views of a paged list (a banner, say) for models of type M. */
interface ItemTemplate<V : View, M> {
    fun getItemViewType(position: Int): Int

    fun createView(parent: ViewGroup, viewType: Int): V

    fun bind(view: V, position: Int, model: M)
}
