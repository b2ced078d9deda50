/*
 * Player extensions update mute and volume properties and react to property events from other
 * players. Setters go through setPropertyValue, which skips unchanged values and, when signalling,
 * attaches a PropertyResetAction. That action reports the property to PropertyStore unless its
 * scope is anonymous.
 */
package player.property

import app.event2.PlayerEvent
import logging.PlayEvent
import player.Player

internal fun Player.setPropertyValue(property: StateProperty, value: Any?, signal: Boolean) {
    // An equal value returns early, so no reset callback runs.
    if (property.value == value) return
    property.setValue(value, if (signal) PropertyResetAction(property, this) else null)
}

internal fun isSameScope(scope: NamedScope?, otherScope: NamedScope?): Boolean {
    // A null first scope never matches; otherwise distinct scope objects match when their names
    // are equal.
    return scope != null && scope.name == otherScope?.name
}

internal fun StateProperty.unbind(player: Player) {
    if (scope == AnonymousName.instance) return
    // The player's hash code is the id that onPlayerEvent compares with event.source.
    PropertyStore.onPropertyChanged(this, player.hashCode())
}

internal fun Player.onPlayerEvent(event: PlayerEvent) {
    // Only handle type-1 events that were not sent by this player itself
    if (event.event != 1 || event.source == hashCode()) return
    // Slot 1 holds the property class name, slot 2 the value and slot 3 the scope.
    val propertyType = event.getString(1)
    // A non-NamedScope value casts to null, which isSameScope then rejects.
    val scope = event.getObject(3) as? NamedScope?
    if (propertyType == BoolProperty::class.java.name) {
        if (isSameScope(scope, this.properties.muteMode.scope)) {
            val isMutedMode = event.getValue(2)
            applyMuteMode(isMutedMode, false)
        }
        // A BoolProperty event stops here even when its scope does not match.
        return
    }
    if (propertyType == FloatProperty::class.java.getName()) {
        if (isSameScope(scope, this.properties.volume.scope)) {
            val volume = event.getFloat(2)
            applyVolume(volume, false)
        }
    }
}

internal fun Player.setMuteSilently(isMuteSilently: Boolean, signal: Boolean) {
    setPropertyValue(properties.muteSilently, isMuteSilently, signal)
}

internal fun Player.setMuteModeLogged(isMuteMode: Boolean, signal: Boolean) {
    PlayEvent.log(describe("setMuteMode($isMuteMode), isNotify = $signal, scope = ${properties.muteMode.scope}"))
    setPropertyValue(properties.muteMode, isMuteMode, signal)
}

internal fun Player.setVolume(volume: Float, signal: Boolean) {
    setPropertyValue(properties.volume, volume, signal)
}

internal fun StateProperty.copyStateFrom(property: StateProperty) {
    // Only runs when the runtime class names are equal, and it passes no callback, so nothing is
    // reported.
    if (javaClass.name == property.javaClass.name) {
        setValue(property.value)
        scope = property.scope
    }
}
