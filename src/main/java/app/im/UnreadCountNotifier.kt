package app.im

import com.baidu.searchbox.bdeventbus.BdEventBus
import event.MyBadgeEvent

/**
 * Keeps the number of unread interaction messages (the user's mail) and shows it as the dot on
 * the "my" tab.
 */
class UnreadCountNotifier private constructor() {

    @Volatile
    var interactionCount: Int = 0
        private set

    /** Stores a new count and updates the dot. */
    fun setInteractionCount(count: Int) {
        interactionCount = maxOf(0, count)
        refreshInteractionCount()
    }

    /** Posts the current state, so a bottom bar that just appeared can show it. */
    fun refreshInteractionCount() {
        BdEventBus.getDefault().post(MyBadgeEvent(interactionCount > 0))
    }

    companion object {
        @JvmStatic
        val instance: UnreadCountNotifier = UnreadCountNotifier()
    }
}
