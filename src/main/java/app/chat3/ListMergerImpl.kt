package app.chat3

import app.list.merge.ListMerger

import app.bot.BotConversation

import java.util.ArrayList

class ListMergerImpl : ListMerger {
    override fun merge(oldItems: List<Any?>?, newItems: List<Any?>): List<Any?> {
        @Suppress("UNCHECKED_CAST") val oldList = oldItems as List<BotConversation>?
        @Suppress("UNCHECKED_CAST") val newList = newItems as List<BotConversation>
        if (null == oldList) return newList
        // Keeps the newList order and appends old entries that newList does not contain.
        val mixList = ArrayList(newList)
        val missing = mutableListOf<BotConversation>()
        for (old in oldList) {
            if (newList.contains(old).not()) {
                missing.add(old)
            }
        }
        mixList.addAll(missing)

        for (old in oldList) {
            old.extraInt = 0
        }
        for (mix in mixList) {
            var matchBot: BotConversation? = null
            for (old in oldList) {
                // When the unread count grew for the same botId and modifyTime, it moves into
                // extraInt and unreadNumber becomes zero.
                if (old.botId == mix.botId && old.modifyTime == mix.modifyTime) {
                    if (mix.unreadNumber > old.unreadNumber) {
                        matchBot = old
                        break
                    }
                }
            }

            if (null != matchBot) {
                mix.extraInt = mix.unreadNumber
                mix.unreadNumber = 0
            }
        }
        return mixList
    }
}
