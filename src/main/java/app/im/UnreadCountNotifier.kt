package app.im

import com.baidu.searchbox.bdeventbus.BdEventBus

/**
 * Keeps the number of unread interaction messages and tells the app about it on the event bus.
 */
class UnreadCountNotifier private constructor() {

    @Volatile
    var interactionCount: Int = 0
        private set

    /** Stores a new count from the message service and posts it. */
    fun setInteractionCount(count: Int) {
        interactionCount = maxOf(0, count)
        refreshInteractionCount()
    }

    /** Posts the current count, so badges that just appeared can show it. */
    fun refreshInteractionCount() {
        BdEventBus.getDefault().post(IMNewMsgEvent(interactionCount))
    }

    companion object {
        @JvmStatic
        val instance: UnreadCountNotifier = UnreadCountNotifier()
    }
}
