/*
 * Keeps a list of items and at most one selected index, redraws every row on each change and tells
 * the listener the new selection; rows must be ItemViewHolder subclasses.
 */
package selector

import androidx.recyclerview.widget.RecyclerView

abstract class SingleSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<Any?> = ArrayList()
    /**
     * -1 means nothing is selected; replaceItems does not reset it.
     */
    var selectedPosition = -1
    var listener: OnItemSelectedListener? = null
    var allowReselect = false

    open fun bindItem(holder: ItemViewHolder, position: Int) {
        if (position < items.size) {
            holder.bind(position, position == selectedPosition, items[position])
        }
    }

    fun enableReselect() {
        allowReselect = true
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun replaceItems(items: MutableList<Any?>?) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        // Only values from -1 through items.size - 1 are accepted.
        if (position < -1 || position >= items.size) {
            return
        }

        if ((position == -1) && (position == selectedPosition)) {
            return
        }

        // Example: with item 2 selected and reselect allowed, selectItem(2) clears the selection
        // to -1 and the listener gets (-1, null); without reselect the call does nothing.
        if (selectedPosition == position) {
            if (!allowReselect) {
                return
            }
            // Selecting the selected item again clears the selection
            selectedPosition = -1
        } else {
            selectedPosition = position
        }

        notifyDataSetChanged()
        if (listener != null) {
            listener!!.onItemSelected(selectedPosition, if ((selectedPosition < 0) or (selectedPosition >= items.size)) null else items[selectedPosition])
        }
    }

    fun getSelectedItem(): Any? {
        if ((selectedPosition < 0) or (selectedPosition >= items.size)) {
            return null
        }
        return items[selectedPosition]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException if onCreateViewHolder returned a holder that is not an
        // ItemViewHolder.
        bindItem(holder as ItemViewHolder, position)
    }
}
