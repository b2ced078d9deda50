/*
 * A Fresco drawee view that loads an image from a URL and slides it into place from the right or
 * from below once the image has loaded. setImageWithAnimation cancels any running slide, builds an
 * ObjectAnimator for the chosen style and gives the new controller an ImageLoadListener. When the
 * final image is set, that listener starts the stored animator, and AnimEndListener reports
 * success through the callback when the slide ends; a load failure reports false instead. NOME
 * sets the image directly and reports success at once, without waiting for the load.
 */
package com.baidu.dralatec.chat.landing.bg.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import imagescale.FitCenterTransform

class IxvaTraBgCharacterView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : SimpleDraweeView(context, attr) {

    /**
     * Built by setImageWithAnimation and started later by ImageLoadListener, so the slide waits
     * for the image.
     */
    private var animator: Animator? = null
    private var animEndCallback: ((loadSuccess: Boolean, style: AnimStyle) -> Unit)? = null

    enum class AnimStyle {
        RIGHT_TO_LEFT, BOTTOM_TO_TOP, NOME
    }

    init {
        hierarchy?.apply {
            actualImageScaleType = FitCenterTransform.Default
            // A zero fade keeps the slide as the only visible transition.
            fadeDuration = 0
        }
    }

    fun setAnimEndCallback(callback: ((loadSuccess: Boolean, style: AnimStyle) -> Unit)?) {
        this.animEndCallback = callback
    }

    fun cancelAnimation() {
        animator?.apply {
            // Listeners go first because cancel also fires onAnimationEnd, which would otherwise
            // report success for an abandoned slide.
            removeAllListeners()
            cancel()
        }
    }

    fun stopAnimation() {
        cancelAnimation()
    }

    fun setImageWithAnimation(url: String,
                              animStyle: AnimStyle,
                              duration: Long) {
        cancelAnimation()
        if (animStyle == AnimStyle.NOME) {
            // Clears any offset left by a slide that was cancelled partway.
            translationX = 0f
            translationY = 0f
            setImageURI(url)
            animEndCallback?.invoke(true, animStyle)
            return
        }
        when (animStyle) {
            AnimStyle.RIGHT_TO_LEFT -> {
                // Starts one view width off to the right, e.g. width 300 moves translationX from
                // 300 to 0; an unlaid-out view has width 0 and shows no motion.
                animator = ObjectAnimator.ofFloat(this, "translationX", width.toFloat(), 0f)
            }
            AnimStyle.BOTTOM_TO_TOP -> {
                animator = ObjectAnimator.ofFloat(this, "translationY", height.toFloat(), 0f)
            }
            else -> {
            }
        }
        animator?.apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addListener(AnimEndListener(this@IxvaTraBgCharacterView, animStyle))
        }
        val listener = ImageLoadListener(this, animStyle)
        // Only the image load starts the animator, so the slide never runs over an empty view.
        controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(listener)
            .setOldController(controller)
            .setUri(url)
            .build()
    }

    class AnimEndListener(private val view: IxvaTraBgCharacterView,
                          private val style: AnimStyle): AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            view.animEndCallback?.invoke(true, style)
        }
    }

    class ImageLoadListener(private val view: IxvaTraBgCharacterView,
                            private val animStyle: AnimStyle): BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
            super.onFinalImageSet(id, imageInfo, anim)
            view.animator?.start()
            // Detach this listener once the current callback dispatch has finished
            view.post {
                (view.controller as? AbstractDraweeController<*, ImageInfo>)
                    ?.removeControllerListener(this)
            }
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            super.onFailure(id, throwable)
            // The animator is never started on failure, so AnimEndListener never reports for this
            // load.
            view.animEndCallback?.invoke(false, animStyle)
            view.post {
                (view.controller as? AbstractDraweeController<*, ImageInfo>)
                    ?.removeControllerListener(this)
            }
        }
    }
}
