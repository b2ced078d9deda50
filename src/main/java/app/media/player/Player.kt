/*
 * Plays one video URL on Android's MediaPlayer and reports each step to the callback in the
 * callback holder. start builds and prepares the MediaPlayer on first call from the URL set
 * beforehand. The prepared and playWhenReady flags let start, pause and resume be called before
 * preparation ends without losing the caller's last request. The surface reaches the player from
 * whichever arrives second: start when the texture already exists, or the texture listener when it
 * comes later. stop and release drop the MediaPlayer, so a later start prepares a new one; release
 * also takes the TextureView out of its container.
 */
package app.media.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import app.media.kernel.KernelLayer
import callback.VideoPlayerCallback

/**
 * Plays one video on the platform MediaPlayer, drawn into a TextureView that [attachToContainer]
 * puts in a container, and reports to the callback its [getCallbackHolder] holds.
 */
open class Player(context: Context?, val kernelLayer: KernelLayer) {

    /** Holds the callback the player reports to. */
    class CallbackHolder {
        var callback: VideoPlayerCallback? = null
    }

    private val callbackHolder = CallbackHolder()
    private var mediaPlayer: MediaPlayer? = null
    private var textureView: TextureView? = null
    private var videoUrl: String? = null
    private var looping = false
    /**
     * Applied to the MediaPlayer only in its prepared listener, so a mode set before start still
     * takes effect.
     */
    private var scalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT
    /**
     * The caller's latest wish to play, read when preparation finishes; start and resume set it,
     * pause and stop clear it.
     */
    private var playWhenReady = false
    /**
     * True only between the prepared callback and stop or release; pause, resume and stop touch
     * the MediaPlayer's playback only while it holds.
     */
    private var prepared = false

    init {
        context?.let { onAttachContext(it) }
    }

    open fun onAttachContext(context: Context) {}

    /** The player's state; the base player has no state of its own to report. */
    open fun getState(): Int = 0

    fun getCallbackHolder(): CallbackHolder = callbackHolder

    fun attachToContainer(container: ViewGroup) {
        val view = TextureView(container.context)
        view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Covers a texture that becomes available after start has built the player; when
                // the texture exists first, start hands it over itself.
                mediaPlayer?.setSurface(Surface(surface))
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        textureView = view
    }

    /** A TextureView draws no background of its own, so the drawable goes on the container that holds it. */
    fun setContainerBackground(drawable: Drawable?) {
        (textureView?.parent as? ViewGroup)?.background = drawable
    }

    fun setVideoUrl(url: String) {
        videoUrl = url
    }

    fun getVideoUrl(): String? = videoUrl

    fun setVideoScalingMode(mode: Int) {
        // Zero stands for the default and maps to scale-to-fit; any other value is kept as given.
        scalingMode = if (mode == 0) MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT else mode
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
        mediaPlayer?.isLooping = looping
    }

    /** Prepares the video when needed and plays it once it is ready. */
    fun start() {
        playWhenReady = true
        val player = mediaPlayer
        // An existing player is only started again; before preparation ends, playWhenReady alone
        // makes the prepared listener start it.
        if (player != null) {
            if (prepared && !player.isPlaying) {
                player.start()
                callbackHolder.callback?.onStart()
            }
            return
        }
        // With no URL nothing is built, though playWhenReady stays set for a later start.
        val url = videoUrl ?: return
        val created = MediaPlayer()
        mediaPlayer = created
        created.setOnPreparedListener {
            prepared = true
            it.setVideoScalingMode(scalingMode)
            callbackHolder.callback?.onPrepared()
            if (playWhenReady && !it.isPlaying) {
                it.start()
                callbackHolder.callback?.onStart()
            }
        }
        created.setOnCompletionListener { callbackHolder.callback?.onPlaybackCompleted() }
        created.setOnVideoSizeChangedListener { _, w, h -> callbackHolder.callback?.onVideoSizeChanged(w, h) }
        created.setOnInfoListener { _, what, extra ->
            callbackHolder.callback?.onInfo(what, extra)
            // False leaves the info event to MediaPlayer's own handling.
            false
        }
        created.setOnErrorListener { _, what, extra ->
            callbackHolder.callback?.onError(what, extra, url)
            // True marks the error handled, so MediaPlayer does not go on to call the completion
            // listener.
            true
        }
        try {
            created.setDataSource(url)
            created.isLooping = looping
            textureView?.surfaceTexture?.let { created.setSurface(Surface(it)) }
            created.prepareAsync()
        } catch (e: Exception) {
            // A data source that cannot be set is reported as what -1 and extra 0, with the
            // exception message in the URL's place.
            callbackHolder.callback?.onError(-1, 0, e.message)
        }
    }

    fun pause() {
        playWhenReady = false
        mediaPlayer?.takeIf { prepared && it.isPlaying }?.let {
            it.pause()
            callbackHolder.callback?.onPause()
        }
    }

    fun resume() {
        playWhenReady = true
        mediaPlayer?.takeIf { prepared && !it.isPlaying }?.let {
            it.start()
            callbackHolder.callback?.onResume()
        }
    }

    fun stop() {
        playWhenReady = false
        // Only a prepared player is stopped; an unprepared one is released directly.
        mediaPlayer?.takeIf { prepared }?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
        textureView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        textureView = null
    }
}
