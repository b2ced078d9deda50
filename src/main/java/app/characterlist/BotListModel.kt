package app.characterlist

import app.bot.BotConversation
import app.list.model.ListModel

/**
 * One page of the user's bot conversations, as /api/dralatec/bot/list returns it.
 */
class BotListModel : ListModel({ BotConversation() })
