/*
 * Reacts to a MediaPlayer finishing by marking the controller completed, stopping it and setting
 * its texture view's render mode. When a reporter is set, completion time and prepare time are
 * taken here in seconds, and the report is posted to the controller's handler.
 */
package app.player

import android.media.MediaPlayer
import app.log.Logger2
import video.VideoSource
import java.lang.ref.WeakReference

internal class CompletionListener (
        controller: PlayerController
) : MediaPlayer.OnCompletionListener {
    /**
     * Held weakly so the listener does not keep the controller alive; once it is collected,
     * callbacks return early.
     */
    private val controllerRef = WeakReference(controller)

    private companion object {
        fun reportPlayback(playerController: PlayerController, timeStamp: String, prepareTime: String) {
            playerController.eventReporter?.reportCompletion(VideoSource(playerController.videoTitle, timeStamp, prepareTime))
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        Logger2.debug("MediaPlayerController", "onCompletion;${Thread.currentThread()}")
        val playerController = controllerRef.get() ?: return
        if (playerController.mediaPlayer == null) return

        playerController.isCompleted = true
        // A failing stop is only logged, so the render mode change and the report still happen.
        try {
            playerController.stop()
        }catch (e: Exception) {
            Logger2.logException(e)
        }
        playerController.textureView?.setRenderMode(0)
        if (playerController.eventReporter != null) {
            // Both values are epoch milliseconds cut to whole seconds, for example 1700000123456
            // becomes "1700000123"; prepareTime was set in PreparedListener.
            val timeStamp = (System.currentTimeMillis() / 1000).toString()
            val prepareTime = (playerController.prepareTime / 1000).toString()
            playerController.handler.post { reportPlayback(playerController, timeStamp, prepareTime) }
        }
    }
}
