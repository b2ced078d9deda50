/*
 * Feeds a RecyclerView from an ItemTemplate and pads the list so scrolling can wrap around.
 * setModels stores the models with a copy of the last one in front and a copy of the first one
 * behind. Binding and clicks both pass positions through getRealPosition, so the template and
 * clickListener see indexes into the original model list. getItemViewType passes the raw padded
 * position.
 */
package app.templates

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pager.ItemTemplate

class TemplateListAdapter(val template: ItemTemplate<View, Any>): RecyclerView.Adapter<ItemViewHolder>() {

    private val items = mutableListOf<Any>()
    var clickListener:((Int, Any)->Unit)? = null

    fun setModels(models: List<Any>) {
        items.clear()
        // With three models A B C the list becomes C A B C A; a single model or an empty list is
        // stored unpadded.
        if (models.size > 1) {
            items.add(models[models.size - 1])
            items.addAll(models)
            items.add(models[0])
        } else {
            items.addAll(models)
        }
        notifyDataSetChanged()
    }

    fun getItem(i: Int): Any? {
        return if(i >= 0 && i < items.size) items[i]
        else null
    }

    fun getRealCount(): Int {
        return if (itemCount > 1) itemCount - 2 else itemCount
    }

    fun getInitialPosition(): Int {
        // When padding is present, position 1 holds the first real model.
        return if (itemCount <= 1) 0 else 1
    }

    fun getRealPosition(position: Int): Int {
        // With three models, itemCount is 5: position 0 gives (0-1+3)%3 = 2, and position 4 gives
        // 6%3 = 0.
        return if (itemCount > 1) (position - 1 + getRealCount()) % getRealCount() else 0
    }

    override fun getItemViewType(position: Int): Int {
        return template.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: ItemViewHolder, position: Int) {
        template.bind(holder.getItemView<View>().apply {
            // The listener keeps the position from bind time, and the click maps it again when it
            // fires.
            setOnClickListener(ClickListener(this@TemplateListAdapter, position))
        }, getRealPosition(position), items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(template.createView(parent, viewType))
    }

    private class ClickListener(val adapter: TemplateListAdapter, val position: Int): View.OnClickListener {
        override fun onClick(v: View) {
            adapter.clickListener?.invoke(adapter.getRealPosition(position), adapter.items[position])
        }
    }
}
