/*
 * Click handler for one adapter position: it opens the item's scheme, then dispatches an
 * AccountLogoutEvent for that item through the adapter.
 */
package app.recycler

import event.AccountLogoutEvent
import app.list.model.LayoutItemModel as CharacterItem
import j90.TransitionManager as TransitionRouter
import app.transition.TransitionHost
import com.baidu.searchbox.unitedscheme.SchemeRouter

class ItemClickAction(private val holder: ItemViewHolder, private val adapter: TemplateAdapter, private val position: Int) : () -> Unit {

    override fun invoke() {
        // Views that implement TransitionHost open through TransitionRouter with their transition
        // view; any other view goes to SchemeRouter with its context.
        if (holder.view is TransitionHost) (holder.view as TransitionHost).let {
            TransitionRouter.instance.open((adapter.items[position] as CharacterItem).scheme, it.getTransitionView())
        } else SchemeRouter.invoke(holder.view.context, (adapter.items[position] as CharacterItem).scheme)
        adapter.dispatch(AccountLogoutEvent(adapter.items[position]))
    }

}
