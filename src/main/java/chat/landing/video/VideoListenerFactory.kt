/*
 * Supplies the player listener by delegating each call to the owner's createBgView.
 */
package chat.landing.video

/**
 * 视频播放器状态监听
 */
class VideoListenerFactory(private val owner: VideoCoverView) : () -> VideoPlayerListener {
    override fun invoke(): VideoPlayerListener {
        return owner.createBgView()
    }
}
