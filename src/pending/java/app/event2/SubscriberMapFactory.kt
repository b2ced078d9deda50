package app.event2

import app.event.EventSubscriber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Creates the empty subscriber map on first use.
 */
internal object SubscriberMapFactory : () -> MutableMap<String, CopyOnWriteArrayList<EventSubscriber>> {

    /**
     * lazy() calls this once, so each PropertyEventBus gets its own map.
     */
    override fun invoke(): MutableMap<String, CopyOnWriteArrayList<EventSubscriber>> {
        return mutableMapOf()
    }
}
