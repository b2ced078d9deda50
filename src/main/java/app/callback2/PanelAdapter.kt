/*
 * Shows a list of PanelItem entries as icon-and-title cells in a RecyclerView and passes each
 * tapped item to onItemClick. setItems replaces the whole list and rebinds every row.
 */
package app.callback2

import com.wantalk.dralatec.R

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setDebouncedClickListener

class PanelAdapter : RecyclerView.Adapter<PanelViewHolder>() {

    val items: MutableList<PanelItem> = mutableListOf()

    var onItemClick: ((PanelItem) -> Unit)? = null
    /**
     * The click listener reads items[position] when tapped, and does nothing while onItemClick is
     * null.
     */
    fun bind(holder: PanelViewHolder, position: Int) {
        holder.icon.setImageDrawable(items[position].icon)
        holder.title.setText(items[position].title)
        holder.title.setTextColor(ResourcesCompat.getColor(holder.title.resources, R.color.color_FF222222, null))
        holder.itemView.setDebouncedClickListener {
            onItemClick?.invoke(items[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PanelViewHolder = PanelViewHolder(
        LayoutInflater
            .from(parent.context)
            .inflate(R.layout.view_panel_item_icon, parent, false)
    )

    /**
     * Copies the entries into the adapter's own list, so later changes to the passed list do not
     * reach the adapter until setItems is called again.
     */
    fun setItems(list: ArrayList<PanelItem>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int =
        items.size

    override fun onBindViewHolder(holder: PanelViewHolder, position: Int) =
        bind(holder, position)
}
