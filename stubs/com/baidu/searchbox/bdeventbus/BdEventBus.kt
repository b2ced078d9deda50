/* Stand-in for the event-bus SDK (com.baidu.searchbox.bdeventbus), which no registry serves. */
package com.baidu.searchbox.bdeventbus

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Delivers each posted event to every action registered for its type (or a supertype).
 * threadMode: 0 the posting thread, 1 the main thread, 2 a background thread.
 */
class BdEventBus private constructor() {

    private class Subscription(
        val subscriber: Any,
        val eventType: Class<*>,
        val threadMode: Int,
        val action: Action<Any?>,
    )

    private val subscriptions = CopyOnWriteArrayList<Subscription>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun <T> register(subscriber: Any, eventType: Class<T>, action: Action<in T>) {
        register(subscriber, eventType, THREAD_POSTING, action)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> register(subscriber: Any, eventType: Class<T>, threadMode: Int, action: Action<in T>) {
        subscriptions.add(Subscription(subscriber, eventType, threadMode, action as Action<Any?>))
    }

    /** Removes every registration that subscriber made. */
    fun unregister(subscriber: Any) {
        subscriptions.removeAll { it.subscriber === subscriber }
    }

    fun post(event: Any) {
        for (subscription in subscriptions) {
            if (!subscription.eventType.isInstance(event)) continue
            when (subscription.threadMode) {
                THREAD_MAIN -> if (Looper.myLooper() == Looper.getMainLooper()) {
                    subscription.action.call(event)
                } else {
                    mainHandler.post { subscription.action.call(event) }
                }
                THREAD_BACKGROUND -> background.execute { subscription.action.call(event) }
                else -> subscription.action.call(event)
            }
        }
    }

    companion object {
        const val THREAD_POSTING = 0
        const val THREAD_MAIN = 1
        const val THREAD_BACKGROUND = 2

        private val background = Executors.newSingleThreadExecutor { Thread(it, "BdEventBus") }
        private val instance = BdEventBus()

        @JvmStatic
        fun getDefault(): BdEventBus = instance

        val default: BdEventBus
            @JvmName("defaultBus") get() = instance
    }
}
