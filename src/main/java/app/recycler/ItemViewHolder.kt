package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.model.ItemModel

/**
 * The adapter casts every holder to this type.
 */
open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val view: View
        get() = itemView

    /** Shows the item; holders made for one kind of item override it, a plain view holder shows none. */
    open fun bind(item: ItemModel) {}
}
