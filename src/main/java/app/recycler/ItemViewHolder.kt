package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter casts every holder to this type.
 */
class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
