/*
 * Picks a template for each item from tplRegister. The filter admits only LayoutItemModel items
 * with a registered layout. Each item's view type is its layout's index in the register, and
 * onCreateViewHolder maps that index back to a layout name to create the view. Positions past
 * items get footer type -100. Binding uses the item's JSON as the view tag to skip repeat binds.
 * It also attaches a debounced click handler that dispatches ClickItem and then routes the item's
 * scheme.
 */
package app.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.unitedscheme.SchemeRouter

import app.characterlist.TplRegister
import app.list.event.BindItem
import app.list.event.ClickItem
import app.list.event.ActionDispatcher
import app.list.model.LayoutItemModel as ItemModel2
import app.ui.util.setDebouncedClickListener
import recommend.ClickableItemView
import video.overlay.OverlayListener

class RegistryTemplateAdapter(
    private val tplRegister: TplRegister,
    dispatcher: ActionDispatcher,
    tplLifecycleOwner: OverlayListener,
) : AnimatedListAdapter(dispatcher, tplLifecycleOwner) {
    /**
     * An item that passes this filter has a layout for which indexOf is non-negative, so it maps
     * to a real view type.
     */
    private val itemFilter: (app.list.model.ItemModel) -> Boolean = { model ->
        model is ItemModel2 && tplRegister.indexOf(model.layout) >= 0
    }

    override fun getFilter(): (app.list.model.ItemModel) -> Boolean = itemFilter

    override fun getItemViewType(position: Int): Int {
        // -100 is the footer view type
        return if (position < items.size) {
            tplRegister.indexOf((items[position] as ItemModel2).layout)
        } else -100
    }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        super.bindItem(holder, position)
        if (isLastPosition(position)) return
        if (position >= items.size) return
        // skip rebinding when the view already shows this item
        if (holder.itemView.tag == (items[position] as ItemModel2).toJson().toString()) return
        tplRegister.find((items[position] as ItemModel2).layout)?.dataBinder?.bind(holder.itemView, items[position], position)
        holder.itemView.setDebouncedClickListener {
            // The position is read when the click happens rather than captured at bind time. A
            // NO_POSITION result or an index now past items ends the click.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION || pos >= items.size) return@setDebouncedClickListener
            dispatchIntent(ClickItem(items[pos], pos))
            // The scheme is routed only when the view is not a ClickableItemView that reports it
            // consumes the click itself.
            if (!(holder.itemView is ClickableItemView && (holder.itemView as ClickableItemView).consumesClick())) {
                SchemeRouter.a(holder.itemView.context, (items[pos] as ItemModel2).scheme)
            }
        }
        dispatchIntent(BindItem(items[position], position))
        // The tag is set after binding and the listener are done, so the early return above only
        // matches views that were fully bound.
        holder.itemView.tag = (items[position] as ItemModel2).toJson().toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // An index with no registered template or viewCreator falls back to an empty View.
        return ItemViewHolder(
            if (viewType == -100) footer?.getView() ?: View(parent.context)
            else tplRegister.find(tplRegister.layoutNameAt(viewType))?.viewCreator?.invoke(parent.context)
                ?: View(parent.context),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ItemViewHolder, position)
    }
}
