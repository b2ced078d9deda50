/*
 * Shows a background image in stacked full-size drawee children and can swap to a new image by
 * sliding the incoming view in from the left. `showImage` picks between two paths: `replaceImage`
 * loads straight into the top child, while `swapImageWithSlide` loads into the bottom child and,
 * once loaded, moves that child on top and animates it. After either path finishes, the bottom
 * child's image is cleared, so at most one image stays visible. `slideAnimator` holds the one
 * running slide, and each new slide or `release` cancels it first.
 */
package com.baidu.dralatec.chat.landing.bg.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo

import app.ui.view.addViewSafely

class IxvaTraBgCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Kept only so `cancelSlide` can stop the current slide; each new slide overwrites it.
     */
    private var slideAnimator: Animator? = null

    fun addCoverChild(view: View? = null, index: Int = -1) {
        // A new child gets no fade, so the loaded image appears at once and the slide is the only
        // transition.
        val target: View = view ?: SimpleDraweeView(context).apply {
            (hierarchy as? GenericDraweeHierarchy)?.apply {
                setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                setFadeDuration(0)
            }
        }
        // MATCH_CONSTRAINT with all four edges tied to the parent makes every child cover the
        // whole view.
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        addViewSafely(target, index, params)
    }

    fun cancelSlide() {
        slideAnimator?.run {
            // Listeners are removed before `cancel()` because a cancelled animator still calls
            // `onAnimationEnd`, which would otherwise clear the bottom image mid-swap.
            removeAllListeners()
            cancel()
        }
    }

    fun slideInView(view: View, duration: Long) {
        cancelSlide()
        // Starts one full width off to the left, e.g. at -1080 for a 1080 px wide view, and ends
        // at 0.
        val animator = ObjectAnimator.ofFloat(view, "translationX", -width.toFloat(), 0f).apply {
            setDuration(duration)
            interpolator = LinearInterpolator()
            addListener(SlideOutCleanupListener(this@IxvaTraBgCoverView))
        }
        slideAnimator = animator
        animator.start()
    }

    fun showImage(uri: String, animate: Boolean, duration: Long) {
        // With no child there is nothing to slide over, so the first image is always placed
        // without animation.
        val shouldAnimate = animate && duration > 0L && childCount > 0
        if (shouldAnimate) swapImageWithSlide(uri, duration) else replaceImage(uri)
    }

    fun swapImageWithSlide(uri: String, duration: Long) {
        // With one child, a blank drawee is put beneath it to receive the new image; with two or
        // more, the existing bottom child is reused.
        if (childCount == 1) addCoverChild(index = 0)
        val simple = getChildAt(0) as? SimpleDraweeView ?: return
        simple.controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(ImageLoadTransitionListener(simple, this, duration))
            .setOldController(simple.controller)
            .setUri(uri)
            .build()
    }

    fun replaceImage(uri: String) {
        if (childCount == 0) addCoverChild()
        // The last child is the top, visible one, so the new image replaces what is shown.
        val simple = getChildAt(childCount - 1) as? SimpleDraweeView ?: return
        simple.controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(PreviousImageClearListener(this))
            .setOldController(simple.controller)
            .setUri(uri)
            .build()
    }

    fun release() {
        cancelSlide()
    }

    /** Clears the image of the bottom child once the slide-in has finished. */
    class SlideOutCleanupListener(
        private val coverView: IxvaTraBgCoverView
    ) : AnimatorListenerAdapter() {
        /**
         * By now the slid view is last, so child 0 is the previous image.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            (coverView.getChildAt(0) as? SimpleDraweeView)?.setImageURI("")
        }
    }

    /**
     * When the new image is ready, moves its view to the top and slides it in,
     * then detaches itself from the view's controller.
     */
    class ImageLoadTransitionListener(
        private val view: SimpleDraweeView,
        private val coverView: IxvaTraBgCoverView,
        private val duration: Long
    ) : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            view.run {
                // The move and slide run in a later main-thread pass, after this callback returns;
                // re-adding with the default index puts the view on top.
                post {
                    coverView.removeView(this)
                    coverView.addCoverChild(this)
                    coverView.slideInView(this, duration)
                }
                // Queued after the move, so later final images on this controller do not move and
                // slide the view again.
                post {
                    (controller as? AbstractDraweeController<*, ImageInfo>)
                        ?.removeControllerListener(this@ImageLoadTransitionListener)
                }
            }
        }
    }

    /** Clears the image of the bottom child once the new image is shown on top of it. */
    class PreviousImageClearListener(
        private val coverView: IxvaTraBgCoverView
    ) : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            // With a single child, child 0 is the view that just got its image, so it is left
            // alone.
            if (coverView.childCount > 1) {
                (coverView.getChildAt(0) as? SimpleDraweeView)?.setImageURI("")
            }
        }
    }
}
