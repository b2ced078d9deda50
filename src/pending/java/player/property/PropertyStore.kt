/*
 * Keeps one shared copy of each player property, keyed by class name and scope, and relays changes
 * to subscribed players. register must run first, because it subscribes the player's messenger to
 * three property types and seeds the store with copies of them. onPropertyChanged then overwrites
 * the stored value and dispatches the change.
 */
package player.property

import app.event2.PropertyEventBus
import app.player.config.StringKeyMap
import playback.Player
import properties.PropertyFactory

object PropertyStore {
    val dispatcher by lazy { PropertyEventBus() }
    val store by lazy { StringKeyMap() }

    @JvmStatic
    fun register(player: Player) {
        dispatcher.subscribe(PropertyFactory.volumeProperty(null), player.messenger)
        dispatcher.subscribe(PropertyFactory.boolProperty(null), player.messenger)
        dispatcher.subscribe(PropertyFactory.floatProperty(null), player.messenger)
        setLocalBool(PropertyFactory.volumeProperty(null))
        setRemoteBool(PropertyFactory.boolProperty(null))
        setLocalFloat(PropertyFactory.floatProperty(null))
    }

    @JvmStatic
    fun unregister(player: Player) {
        dispatcher.unsubscribe(player.messenger)
    }

    fun setLocalBool(prop: StateProperty) {
        // The incoming value must be a Boolean, or the cast throws.
        store[prop.key] = VolumeProperty(prop.value as Boolean, prop.scope)
    }

    fun setRemoteBool(prop: StateProperty) {
        store[prop.key] = BoolProperty(prop.value as Boolean, prop.scope)
    }

    fun setLocalFloat(prop: StateProperty) {
        store[prop.key] = FloatProperty((prop.value as Number).toFloat(), prop.scope)
    }

    fun updateProperty(srcProp: StateProperty) {
        val key = srcProp.key
        // A key with no stored entry stays absent, so only properties seeded by register are kept
        // up to date.
        store[key]?.run {
            if (this is StateProperty) {
                setValue(srcProp.value)
            }
        }
    }

    // Stores the new value locally, then forwards the change to the subscribers.
    fun onPropertyChanged(property: StateProperty, sender: Any) {
        updateProperty(property)
        dispatcher.dispatch(property, sender)
    }
}
