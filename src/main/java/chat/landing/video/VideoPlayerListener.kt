/*
 * Reacts to player callbacks for the owner's kernel: errors and preparation are logged with the
 * current video URL, preparation also starts playback, and every other event is ignored.
 */
package chat.landing.video

import app.link.bridge.LoggerLocator
import callback.VideoPlayerCallback

/**
 * 播放器状态监听
 */
class VideoPlayerListener(private val owner: VideoCoverView) : VideoPlayerCallback {

    override fun onMuteChanged(isMute: Boolean) {}

    override fun onBufferingStart() {}

    override fun onBufferingEnd() {}

    override fun onSeekComplete(seekPosition: Int) {}

    override fun onProgressUpdate(position: Int, duration: Int, bufferPercentage: Int) {}

    override fun onError(what: Int, extra: Int, msg: String?) {
        LoggerLocator.getLogger().d(
            "IxvaTraBgController",
            "video onError url is ${owner.kernel?.getVideoUrl()}, what is $what, extra is $extra, info is $msg"
        )
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
    }

    override fun onPrepared() {
        LoggerLocator.getLogger().d(
            "IxvaTraBgController",
            "video onPrepared url is ${owner.kernel?.getVideoUrl()}"
        )
        // Playback begins as soon as the player is prepared; if kernel is null, nothing starts and
        // the log above shows a null URL.
        owner.kernel?.start()
    }

    override fun onPlaybackCompleted() {
    }

    override fun onInfo(what: Int, extra: Int) {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onStart() {}
}
