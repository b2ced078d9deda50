/*
 * Plays an asset video on a platform MediaPlayer and tracks its state in playerState. play
 * releases any earlier player, opens the asset, hands this controller to each of the four listener
 * classes and prepares asynchronously. startPlayback, stop and release act on the current
 * mediaPlayer, and each updates playerState to match. A failure while setting up is logged, the
 * player is released, and one PlayerError goes to both eventReporter and errorHandler.
 */
package app.player

import android.app.ActivityManager
import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import app.log.Logger2
import com.baidu.newapp.afx.AlphaVideo
import com.baidu.newapp.afx.proxy.PlayerProxy.PlayerState
import video.PlayerError
import video.VideoErrorHandler
import video.VideoSource
import video.VideoStartListener

/**
 * Plays the alpha-video view's source on the platform MediaPlayer. Its listeners ([PreparedListener],
 * [InfoListener], [CompletionListener], [ErrorListener]) move it through its states and report to the view.
 */
class PlayerController {

    /** Receives the end of a play and its errors. */
    interface EventReporter {
        fun reportCompletion(source: VideoSource)

        fun reportError(error: PlayerError)
    }

    val handler = Handler(Looper.getMainLooper())
    var mediaPlayer: MediaPlayer? = null
    var textureView: AlphaVideo? = null
    var playerState = PlayerState.NOT_PREPARED
    var eventReporter: EventReporter? = null
    var errorHandler: VideoErrorHandler? = null
    var videoStartListener: VideoStartListener? = null
    var videoTitle = ""
    var isCompleted = false
    var looping = false
    var duration = 0
    var prepareTime = 0L
    var startTime = 0L
    private var context: Context? = null

    fun glVersion(): String? =
        (context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.deviceConfigurationInfo?.glEsVersion

    fun filePath(): String? = videoTitle.ifEmpty { null }

    /** Plays the asset at assetPath from its start. */
    fun play(context: Context, assetPath: String) {
        // Releasing first means a new play never leaves an earlier player alive, and it resets
        // playerState to NOT_PREPARED.
        release()
        this.context = context.applicationContext
        videoTitle = assetPath
        isCompleted = false
        val player = MediaPlayer()
        mediaPlayer = player
        player.setOnPreparedListener(PreparedListener(this))
        player.setOnInfoListener(InfoListener(this))
        player.setOnCompletionListener(CompletionListener(this))
        player.setOnErrorListener(ErrorListener(this))
        try {
            // use closes the asset descriptor after setDataSource has taken its offset and length.
            context.assets.openFd(assetPath).use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            player.isLooping = looping
            playerState = PlayerState.PREPARING
            player.prepareAsync()
        } catch (e: Exception) {
            Logger2.logException(e)
            release()
            // Code -1 marks a setup failure. The last field is the time in whole seconds, e.g.
            // 1700000000123 ms gives "1700000000".
            val error = PlayerError(-1, "MediaPlayer数据源错误", e, "-1", glVersion() ?: "", assetPath,
                (System.currentTimeMillis() / 1000).toString())
            eventReporter?.reportError(error)
            errorHandler?.handleError(error)
        }
    }

    fun startPlayback() {
        // With no player, the Elvis returns before playerState changes.
        mediaPlayer?.start() ?: return
        playerState = PlayerState.STARTED
    }

    fun stop() {
        val player = mediaPlayer ?: return
        // The player is stopped only from PREPARED or STARTED. In any other state both the player
        // and playerState are left as they are.
        if (playerState == PlayerState.PREPARED || playerState == PlayerState.STARTED) {
            player.stop()
            playerState = PlayerState.STOPPED
        }
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        playerState = PlayerState.NOT_PREPARED
    }
}
