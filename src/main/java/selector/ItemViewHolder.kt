/*
 * Row holder filled by bind with position, selection flag and item.
 */
package selector

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int, selected: Boolean, item: Any?)
}
