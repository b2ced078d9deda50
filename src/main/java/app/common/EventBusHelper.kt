/*
 * Connects TextPair events to PairListener callbacks: register subscribes the listener on the
 * default BdEventBus under a tag, wrapped in a PairAction, and unregister removes everything under
 * that tag.
 */
package app.common

import com.baidu.searchbox.bdeventbus.BdEventBus

object EventBusHelper {
    @JvmStatic
    fun dispatch(listener: PairListener, event: TextPair) {
        // Calls the listener straight away on the current thread instead of going through the bus.
        notifyListener(listener, event)
    }

    fun register(tag: Any, listener: PairListener) {
        BdEventBus.getDefault().register(tag, TextPair::class.java, 1, PairAction(listener))
    }

    fun notifyListener(listener: PairListener, event: TextPair) {
        listener.handlePair(event.first, event.second)
    }

    fun unregister(tag: Any) {
        BdEventBus.getDefault().unregister(tag)
    }
}
