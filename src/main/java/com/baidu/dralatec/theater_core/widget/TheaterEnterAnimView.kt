/*
 * Shows a full-screen theater entry sequence: a background image loads first, then a one-shot
 * alpha video plays over it, and when the video starts the image is revealed with a short
 * zoom-out. The flow runs loadBackground, then setBgImage, then the Fresco listener calling
 * playVideo; the video's start callback then runs playBgZoomAnimation. The outcome goes to
 * animEndCallback: true when the video ends, false when the image or the video fails. release
 * stops the loading view, the image, the animator and the video.
 */
package com.baidu.dralatec.theater_core.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.newapp.afx.AlphaVideo
import com.baidu.dralatec.widget.CommonLoadingView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import app.theater.TheaterPageView
import app.ui.view.addViewSafely as addTransitionView
import com.facebook.drawee.drawable.ScalingUtils.ScaleType as ScaleTypes

class TheaterEnterAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), TheaterPageView {

    // Starts the enter video once the background image is ready; reports failure otherwise.
    private class BgImageLoadListener(private val view: TheaterEnterAnimView) : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            view.playVideo()
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            super.onFailure(id, throwable)
            view.animEndCallback?.invoke(false)
        }
    }

    /**
     * Fade duration 0 keeps Fresco from fading the image in on its own, so only
     * playBgZoomAnimation controls when the image becomes visible.
     */
    private val bgImageView by lazy {
        SimpleDraweeView(context).apply {
            hierarchy?.apply {
                setFadeDuration(0)
                actualImageScaleType = ScaleTypes.CENTER_CROP
            }
        }
    }

    private val alphaVideoView by lazy {
        AlphaVideo(context).apply {
            setLooping(false)
            setKeepLastFrame(true)
            // Video start triggers the background zoom; end and error report the result.
            setOnVideoStartedListener {
                // post moves the work onto this view's UI thread queue, so the animator and
                // callback run there whichever thread the video reports from.
                post { playBgZoomAnimation() }
            }
            setOnVideoEndedListener {
                post { animEndCallback?.invoke(true) }
            }
            setOnVideoErrorListener { _ ->
                post { animEndCallback?.invoke(false) }
                true
            }
        }
    }

    private val loadingView by lazy {
        CommonLoadingView(context).apply {
            setBackgroundColor(context.resources.getColor(2131102122))
        }
    }

    /**
     * Set through setAnimEndCallback; while null, results are dropped because every call site uses
     * a safe call.
     */
    private var animEndCallback: ((Boolean) -> Unit)? = null
    /**
     * Holds the most recent zoom so release can cancel it; each playBgZoomAnimation call replaces
     * it.
     */
    private var enterAnimator: AnimatorSet? = null

    /**
     * All three lazy children are first created here, as each layout method reads its property.
     */
    init {
        layoutLoadingView()
        layoutBgImage()
        layoutAlphaVideo()
    }

    fun loadBackground(bgImgUri: String) {
        // Only show the loading view when the image is not already decoded in memory.
        val bitmapCacheHit = Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(bgImgUri))
        if (!bitmapCacheHit) {
            showLoading()
        }
        // The image is requested whether or not it is cached; the video starts only from
        // BgImageLoadListener once the final image is set.
        setBgImage(bgImgUri)
    }

    fun playVideo() {
        alphaVideoView.visibility = View.VISIBLE
        // The path is resolved against the app's assets; the video is shown just before it plays
        // because layoutAlphaVideo left it GONE.
        alphaVideoView.setSourceAssets("afx/theater_enter.mp4")
        alphaVideoView.play()
    }

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
        loadingView.startLoading()
    }

    /**
     * Constraining all four edges to the parent with MATCH_CONSTRAINT stretches the child to fill
     * this layout; the other two layout methods do the same for their views.
     */
    fun layoutAlphaVideo() {
        alphaVideoView.visibility = View.GONE
        val lpVideo = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT)
        lpVideo.topToTop = LayoutParams.PARENT_ID
        lpVideo.bottomToBottom = LayoutParams.PARENT_ID
        lpVideo.leftToLeft = LayoutParams.PARENT_ID
        lpVideo.rightToRight = LayoutParams.PARENT_ID
        addTransitionView(alphaVideoView, params = lpVideo)
    }

    fun layoutBgImage() {
        // The image stays transparent after loading, until the video start triggers the zoom.
        bgImageView.alpha = 0f
        val lpImg = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT)
        lpImg.topToTop = LayoutParams.PARENT_ID
        lpImg.bottomToBottom = LayoutParams.PARENT_ID
        lpImg.leftToLeft = LayoutParams.PARENT_ID
        lpImg.rightToRight = LayoutParams.PARENT_ID
        addTransitionView(bgImageView, params = lpImg)
    }

    fun layoutLoadingView() {
        loadingView.visibility = View.GONE
        val lp = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT)
        lp.topToTop = LayoutParams.PARENT_ID
        lp.leftToLeft = LayoutParams.PARENT_ID
        lp.bottomToBottom = LayoutParams.PARENT_ID
        lp.rightToRight = LayoutParams.PARENT_ID
        addTransitionView(loadingView, params = lp)
    }

    fun hideLoading() {
        loadingView.cancelLoading()
        loadingView.visibility = View.GONE
    }

    /**
     * Each call builds a new controller and listener, so every load can start the video again or
     * report failure.
     */
    override fun setBgImage(uri: String) {
        bgImageView.controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(BgImageLoadListener(this))
            .setUri(uri)
            .build()
    }

    /**
     * Both axes scale linearly from 1.2 to 1.0 over 500 ms, so at 250 ms the image is drawn at 1.1
     * times its size.
     */
    fun playBgZoomAnimation() {
        bgImageView.alpha = 1f
        val animSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(bgImageView, "scaleX", 1.2f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(bgImageView, "scaleY", 1.2f, 1.0f)
        animSet.playTogether(scaleX, scaleY)
        animSet.duration = 500
        animSet.interpolator = LinearInterpolator()
        enterAnimator = animSet
        animSet.start()
    }

    /**
     * The video is stopped before release is called on it.
     */
    override fun release() {
        hideLoading()
        bgImageView.setImageURI("")
        enterAnimator?.cancel()
        alphaVideoView.stop()
        alphaVideoView.release()
    }

    override fun setAnimEndCallback(callback: ((Boolean) -> Unit)?) {
        animEndCallback = callback
    }

    override fun getView(): View {
        return this
    }

    companion object
}
