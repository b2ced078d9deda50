/*
 * When MediaPlayer is prepared, it records state, duration and timestamps on the controller, sets
 * the render mode, and then starts playback.
 */
package app.player

import android.media.MediaPlayer
import app.log.Logger2
import com.baidu.newapp.afx.proxy.PlayerProxy.PlayerState
import java.lang.ref.WeakReference

internal class PreparedListener (
        controller: PlayerController
) : MediaPlayer.OnPreparedListener {
    private val controllerRef = WeakReference(controller)

    override fun onPrepared(mp: MediaPlayer) {
        val controller = controllerRef.get() ?: return
        if (controller.mediaPlayer == null) return

        // Skips the work when the controller no longer holds a player.
        controller.playerState = PlayerState.PREPARED
        controller.duration = mp.duration
        Logger2.debug("MediaPlayerController", "setOnPreparedListener-onPrepared:${mp},${mp.duration};${Thread.currentThread()}")
        controller.textureView?.setRenderMode(1)

        // Both timestamps are set before startPlayback, so the completion and first-frame timing
        // have a starting point.
        controller.prepareTime = System.currentTimeMillis()
        controller.startTime = System.currentTimeMillis()
        controller.startPlayback()
    }
}
