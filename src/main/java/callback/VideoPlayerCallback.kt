/*
 * Declares the thirteen events a player listener must implement: lifecycle, buffering, seeking,
 * progress with duration and buffered percentage, size, mute, info and errors, whose message may
 * be null.
 */
package callback

/** What a video player reports while it plays. */
interface VideoPlayerCallback {
    fun onMuteChanged(isMute: Boolean)
    fun onBufferingStart()
    fun onBufferingEnd()
    fun onSeekComplete(seekPosition: Int)
    fun onProgressUpdate(position: Int, duration: Int, bufferPercentage: Int)
    fun onError(what: Int, extra: Int, msg: String?)
    fun onVideoSizeChanged(width: Int, height: Int)
    fun onPrepared()
    fun onPlaybackCompleted()
    fun onInfo(what: Int, extra: Int)
    fun onPause()
    fun onResume()
    fun onStart()
}
