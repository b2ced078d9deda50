/*
 * Wraps an item view and returns it cast to whatever type the caller asks for.
 */
package app.templates

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Suppress("UNCHECKED_CAST")
    fun <T> getItemView(): T = itemView as T
}
