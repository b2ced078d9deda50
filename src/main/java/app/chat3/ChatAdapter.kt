package app.chat3

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bot.BotConversation
import app.characterlist.TemplateDefinition
import app.list.event.DelItem
import app.list.event.ListEffect
import app.recycler.AnimatedListAdapter
import app.recycler.ItemViewHolder
import com.baidu.searchbox.unitedscheme.SchemeRouter

/**
 * The chat tab's list: one row template for every conversation. A bound row is announced as
 * ListEffect.Add (queued for the exposure report), a click opens the conversation's scheme and is
 * announced as ListEffect.Remove (the click report), and a long press offers deleting the bot.
 */
class ChatAdapter(
    private val fragment: ChatFragment,
    private val template: TemplateDefinition
) : AnimatedListAdapter(fragment, fragment) {

    override fun getItemViewType(position: Int): Int = if (position < items.size) 0 else -100

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(
            if (viewType == -100) footer?.getView() ?: View(parent.context)
            else template.viewCreator(parent.context)
        )

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        super.bindItem(holder, position)
        if (position >= items.size) return
        val bot = items[position] as BotConversation
        template.dataBinder.bind(holder.itemView, bot, position)
        holder.itemView.setOnClickListener {
            SchemeRouter.a(it.context, bot.scheme)
            dispatchIntent(ListEffect.Remove(bot))
        }
        holder.itemView.setOnLongClickListener { view ->
            fragment.showBubbleMenu(view, bot) {
                fragment.postTask(bot.botId, bot.characterId) { dispatchIntent(DelItem(bot)) }
            }
            true
        }
        dispatchIntent(ListEffect.Add(bot, position))
    }
}
