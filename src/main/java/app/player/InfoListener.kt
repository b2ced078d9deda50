/*
 * Watches MediaPlayer info events, and on the first rendered video frame it logs the time since
 * startTime and posts a video-started notice to the controller's handler.
 */
package app.player

import android.media.MediaPlayer
import app.log.Logger2
import java.lang.ref.WeakReference

internal class InfoListener (
        controller: PlayerController
) : MediaPlayer.OnInfoListener {
    private val controllerRef = WeakReference(controller)

    private companion object {
        fun notifyVideoStarted(playerController: PlayerController) {
            playerController.videoStartListener?.onVideoStarted()
        }

    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger2.debug("MediaPlayerController", "onInfo:${what},${extra};${Thread.currentThread()}")
        // Returns true with no controller, and false after handling any event.
        val playerController = controllerRef.get() ?: return true
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // startTime is set in onPrepared, so this logs the time from prepared to the first
            // frame.
            Logger2.info("MediaPlayerController", "onInfo MEDIA_INFO_VIDEO_RENDERING_START: spent: ${System.currentTimeMillis() - playerController.startTime} ms")
            playerController.handler.post { notifyVideoStarted(playerController) }
        }
        return false
    }
}
