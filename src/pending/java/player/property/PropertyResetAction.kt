package player.property

import player.Player

class PropertyResetAction(
    var property: StateProperty,
    var player: Player
) : () -> Unit {
    /**
     * Runs after setValue stores the new value.
     */
    override fun invoke() {
        property.unbind(player)
    }
}
