/*
 * Binds a list of ItemData to RecyclerView rows. Each holder inflates the same item layout, and
 * binding copies the item's id and content into that holder's two text views.
 */
package app.profile.anim

import com.wantalk.dralatec.R

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.items.ItemData

class TabItemAdapter(private val context: Context, val values: List<ItemData>) :
    RecyclerView.Adapter<TabItemHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabItemHolder {
        // Inflated with attachToRoot set to false because RecyclerView attaches the item view
        // itself.
        val root = LayoutInflater.from(context).inflate(R.layout.live_property_anim_fragment_item, parent, false)
        return TabItemHolder(this, root)
    }

    override fun onBindViewHolder(holder: TabItemHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: TabItemHolder, position: Int) {
        val item = values.get(position)
        holder.numberView.setText(item.id)
        holder.contentView.setText(item.content)
    }

    override fun getItemCount(): Int {
        return values.size
    }
}
