/*
 * Routes property-change events to subscribers grouped by a string key. subscribe files each
 * subscriber under PropertyKeys.keyOf(property). postPropertyChange packs the property's class
 * name, value and scope into a PlayerEvent. dispatch then rebuilds a tag from that class name plus
 * the scope name, which is left off for RootScope, and looks it up in the same map. Delivery only
 * reaches subscribers when that tag equals the key keyOf produced.
 */
package app.event2

import app.event.EventSubscriber
import player.property.AnonymousName
import player.property.NamedScope
import player.property.PropertyKeys
import player.property.RootScope
import player.property.StateProperty
import java.util.concurrent.CopyOnWriteArrayList

class PropertyEventBus {

    /**
     * The map is built by SubscriberMapFactory on the first getSubscribers call. Kotlin's default
     * lazy mode synchronizes that first initialization.
     */
    private val subscribersLazy = lazy(SubscriberMapFactory)


    fun getSubscribers(): MutableMap<String, CopyOnWriteArrayList<EventSubscriber>> {
        return subscribersLazy.value
    }


    fun subscribe(property: StateProperty, messenger: EventSubscriber) {
        // Properties with an anonymous scope are never registered, so events for them find no
        // subscribers.
        if (property.scope == AnonymousName) {
            return
        }
        val key = PropertyKeys.keyOf(property)
        val list = getSubscribers()[key]
        // A subscriber already present under a key is not added twice, so it receives each event
        // only once.
        if (list == null) {
            val cow = CopyOnWriteArrayList<EventSubscriber>()
            cow.add(messenger)
            getSubscribers()[key] = cow
        } else if (!list.contains(messenger)) {
            list.add(messenger)
        }
    }

    /**
     * Removes the subscriber from every key. Emptied lists stay in the map, and dispatch returns
     * early for them.
     */
    fun unsubscribe(messenger: EventSubscriber) {
        getSubscribers().values.forEach {
            it.remove(messenger)
        }
    }


    fun postPropertyChange(property: StateProperty, sender: Any) {
        // extras: 1 = property class name, 2 = value, 3 = scope
        PlayerEvent.obtain("system_event_property_state_changed", 1).apply {
            putExtra(1, property.javaClass.name)
            putExtra(2, property.value)
            putExtra(3, property.scope)
            this.sender = sender
            dispatch(this)
        }
    }

    fun dispatch(event: PlayerEvent) {
        val scope = event.getExtra(3) as? NamedScope
        var tag = event.getExtra(1) as? String
        // Example: class name "a.B" with a scope named "x" gives the tag "a.Bx", while RootScope
        // leaves it as "a.B".
        if (scope != RootScope) {
            tag += scope?.getName()
        }
        val list = getSubscribers()[tag]
        if (list == null || list.isEmpty()) {
            return
        }
        // The list is copied once, so subscribers added or removed during delivery do not change
        // who is called for this event.
        val snapshot = list.toList()
        for (i in 0 until snapshot.size) {
            val messenger = snapshot[i]
            // the first subscriber gets the original event, the others a copy
            if (i == 0) {
                messenger.onEvent(event)
            } else {
                messenger.onEvent(PlayerEvent.copy(event))
            }
        }
    }
}
