/*
 * Every item row shares view type 0 and a holder from the supplied creator; the position after the
 * items gets type -100 and wraps the footer view, or an empty View without one.
 */
package app.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.template.TemplateViewHolder
import app.event.ItemEvent.AccountLoginEvent
import app.event.ItemDispatcher

// Binds items using view holders made by the given creator.
open class ViewHolderCreatorAdapter(
    private val viewHolderCreator: (Context) -> ItemViewHolder,
    dispatcher: ItemDispatcher
) :
    ItemAdapter(dispatcher) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return if (viewType == -100) {
            return TemplateViewHolder(footer?.view ?: View(parent.context))
        } else viewHolderCreator.invoke(parent.context)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) 0 else -100
    }

    override fun bindItem(vh: ItemViewHolder, position: Int) {
        super.bindItem(vh, position)
        // Positions at or past items.size are the footer and are not bound; each item bind
        // dispatches an AccountLoginEvent, even on rebinds.
        if (!isFooterPosition(position) && position < items.size) {
            vh.bind(items[position])
            dispatch(AccountLoginEvent(items[position]))
        }
    }

}
