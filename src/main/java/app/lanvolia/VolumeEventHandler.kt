/*
 * Watches player events for volume changes and passes the new level to the open onVolumeChanged
 * hook, which does nothing unless a subclass overrides it.
 */
package app.lanvolia

import android.content.Context
import app.event2.PlayerEvent
import app.eventhandler.PlayerEventHandler
import app.player.LanvoLia

open class VolumeEventHandler(context: Context) : PlayerEventHandler(
    context
) {
    override fun getEventTypes(): IntArray {
        val events = IntArray(1)
        // 只订阅类型为 1 的事件
        events[0] = 1
        return events
    }

    open fun onVolumeChanged(volume: Int) {}
    override fun onEvent(event: PlayerEvent) {
        // Events with any other type string are ignored.
        if (("system_event_volume_changed" == event.type)) {
            val player: LanvoLia? =
                this.getPlayer()
            // Nothing is reported when there is no player or when the player marks volume changes
            // as blocked or ignored.
            if (!(player == null) && !player.isVolumeChangeBlocked() && !player.isVolumeChangeIgnored()) {
                var newVolume: Int = event.getIntExtra(4)
                onVolumeChanged(newVolume)
            }
        }
    }
}
