/*
 * Renders every list item with one template. Positions inside items get view type 0, and the view
 * is built and bound by the template's viewCreator and dataBinder. Any later position gets footer
 * type -100 and shows the footer view, or an empty View if there is no footer. Binding first runs
 * the base bindItem, then binds the item and dispatches a BindItem event.
 */
package app.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import app.characterlist.TemplateDefinition
import app.list.event.ActionDispatcher
import app.list.event.BindItem
import video.overlay.OverlayListener

open class FixedTemplateAdapter(
    private val layoutAdapter: TemplateDefinition,
    dispatcher: ActionDispatcher,
    tplLifecycleOwner: OverlayListener,
) : AnimatedListAdapter(dispatcher, tplLifecycleOwner) {
    override fun getItemViewType(position: Int): Int {
        // -100 is the footer view type
        return if (position < items.size) 0 else -100
    }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        super.bindItem(holder, position)
        // Skips template binding when isLastPosition reports true or the position is past items.
        // For example, with 3 items the footer sits at position 3.
        if (!isLastPosition(position) && position < items.size) {
            layoutAdapter.dataBinder.bind(holder.itemView, items[position], position)
            dispatchIntent(BindItem(items[position], position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            if (viewType == -100) footer?.getView() ?: View(parent.context) else
                layoutAdapter.viewCreator.invoke(parent.context),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ItemViewHolder, position)
    }
}
