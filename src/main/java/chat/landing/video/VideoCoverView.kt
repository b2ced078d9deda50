/*
 * Shows a cover image over a looping video inside a ConstraintLayout and coordinates a postponed
 * activity enter transition. bindMedia stores the image URI and sets a transition name. It then
 * schedules a one-second fallback that starts the transition, loads the cover through Fresco with
 * a final-image listener, and replaces any earlier player with a new one started in frameLayout.
 * startPostponedTransition succeeds at most once per instance, whether it runs from the fallback
 * or from outside. release cancels the latest pending fallback and stops the player.
 */
package chat.landing.video

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.kernel.KernelLayer
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 视频封面播放视图，管理封面图、播放器（VideoPlayerLayer）、TransitionName/PostponeTransition 联动。
 *
 * 依赖：[FrameLayout] 布局 + [VideoPlayerLayer] 播放器 + Fresco（封面加载）。
 */
class VideoCoverView(val context: Context) : PlaybackView {
    /**
     * Root returned by getView. frameLayout is added before coverView, so the cover draws on top
     * of the video container.
     */
    private val controlsLayout by lazy {
        // 创建一个新的 LayoutParams 对象，明确指定使用 ConstraintLayout.LayoutParams 类型的构造函数
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        ConstraintLayout(context).apply {
            this.layoutParams = layoutParams
            id = View.generateViewId()
            addView(frameLayout)
            addView(coverView)
        }
    }
    val coverView by lazy {
        SimpleDraweeView(context).apply {
            id = View.generateViewId()
            isClickable = true
            isFocusable = true
            setBackgroundColor(Color.GRAY)
            // A match-constraint size with all four parent constraints makes the cover fill the
            // ConstraintLayout.
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            setOnClickListener {
                // 消费点击事件
            }
        }
    }

    /**
     * Built lazily by the listener factory, and set as the callback of every player that playVideo
     * creates.
     */
    private val bgView by lazy(VideoListenerFactory(this))


    val frameLayout by lazy {
        FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }
    /**
     * Holds the current player. Only playVideo assigns it, replacing the previous one.
     */
    var kernel: VideoPlayerLayer? = null
        private set
    // 图片URL
    private var imageUri: String = ""
    // 是否已经开始过渡动画
    private var transitionStarted = false
    /**
     * Fallback runnable posted by bindMedia, kept so that release can remove it.
     */
    private var pendingShowTask: Runnable? = null


    override fun getView(): View {
        return controlsLayout
    }

    fun createBgView(): VideoPlayerListener {
        return VideoPlayerListener(this)
    }

    /**
     * 显示封面图片
     */
    fun loadCoverImage() {
        // 加载封面/预览图
        coverView.controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(FinalImageListener(this))
            .setUri(imageUri)
            .build()
    }


    /**
     * 播放视频
     */
    private fun playVideo(videoUri: String?) {
        // 视频地址为空时不播放
        if (videoUri.isNullOrEmpty()) {
            // A null or empty URI returns before the old player is stopped, so a previous video
            // keeps playing.
            return
        }
        // Stop and release the player from an earlier call before replacing it.
        kernel?.stop()
        kernel?.release()
        // 创建播放器
        val createdKernel = VideoPlayerLayer(context, KernelLayer("CyberVideoKernel")).also {
            // Stored immediately, so pause, resume and release act on this new player.
            this.kernel = it
        }
        // 绑定播放视图
        createdKernel.attachToContainer(frameLayout)
        // 设置回调
        createdKernel.getCallbackHolder().callback = bgView

        // 设置视频地址
        createdKernel.setVideoUrl(videoUri)
        createdKernel.setContainerBackground(ColorDrawable(Color.TRANSPARENT))
        // 视频显示模式
        createdKernel.setVideoScalingMode(0)
        // 循环播放
        createdKernel.setLooping(true)
        createdKernel.start()
    }


    private fun hasTransitionName(): Boolean {
        val transitionName = coverView.transitionName
        return !transitionName.isNullOrEmpty()
    }

    /**
     * 绑定封面图片和视频
     */
    fun bindMedia(
        transitionName: String?,
        imgUri: String,
        videoUri: String
    ) {
        imageUri = imgUri
        // 设置过渡名
        if (!transitionName.isNullOrEmpty()) {
            coverView.transitionName = transitionName
        }
        // A name set by an earlier call stays on coverView, so a null or empty name here still
        // schedules the fallback. Each call posts a new task and keeps only the latest; a repeated
        // run returns early once transitionStarted is set.
        if (hasTransitionName()) {
            // 超时后仍未开始过渡时，主动开始过渡动画
            val task = Runnable {
                startPostponedTransition()
            }
            pendingShowTask = task
            coverView.postDelayed(task, 1000)
        }
        // 显示封面图片
        loadCoverImage()
        // 播放视频
        playVideo(videoUri)

    }

    fun startPostponedTransition() {
        if (!hasTransitionName()) {
            return
        }
        if (transitionStarted) {
            return
        }
        // Without an Activity context this returns before transitionStarted is set, so later calls
        // try again.
        val activity = context as? Activity ?: return
        transitionStarted = true
        activity.startPostponedEnterTransition()
    }

    fun fillParentLayout() {
        // Acts only when frameLayout has ConstraintLayout params. It sets height to match parent
        // and width to 0, which ConstraintLayout treats as match-constraint.
        frameLayout.layoutParams = (frameLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            height = ConstraintLayout.LayoutParams.MATCH_PARENT
            width = 0
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    /**
     * Pause and resume pass through to the current player and do nothing before the first video
     * starts.
     */
    override fun pause() {
        kernel?.pause()
    }

    override fun resume() {
        kernel?.resume()
    }

    override fun release() {
        pendingShowTask?.let {
            coverView.removeCallbacks(it)
        }
        kernel?.stop()
        kernel?.release()
    }

}
