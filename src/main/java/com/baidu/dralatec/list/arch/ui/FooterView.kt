/*
 * A frame-based list footer that holds a looping Lottie loading animation and an optional child
 * ContentView, and forwards each state call to that child. show() starts the animation. dismiss()
 * and pause() stop it, let the child show its tip, and post release() one second later to return
 * to idle. release() stops the animation and hands the stored retry callback to the child again.
 */
package com.baidu.dralatec.list.arch.ui

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import app.ui.view.removeFromParent
import app.ui2.ContentView
import dimens.dimenPx

class FooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentView {
    private var childFooter: ContentView? = null
    /**
     * Kept so that release() can pass the same callback back to the child after each load cycle.
     */
    private var retryAction: (() -> Unit)? = null
    /**
     * Its height uses the ui2_auto_size_16 dimension, the same one init uses for the footer's own
     * height.
     */
    private val loadingView: LottieAnimationView = LottieAnimationView(context).apply {
        layoutParams = LayoutParams(
            dimenPx(R.dimen.ui2_auto_size_20),
            dimenPx(R.dimen.ui2_auto_size_16)
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        setAnimation("lottie/loading.json")
        repeatCount = LottieDrawable.INFINITE
        visibility = GONE
    }

    override fun show() {
        loadingView.playAnimation()
        loadingView.visibility = VISIBLE
        childFooter?.show()
    }

    override fun setContent(onClick: (() -> Unit)?) {
        retryAction = onClick
        childFooter?.setContent(onClick)
    }

    override fun dismiss() {
        loadingView.cancelAnimation()
        loadingView.visibility = GONE
        childFooter?.dismiss()
        // Return to the idle state shortly after showing the tips
        this.postDelayed({ release() }, 1000)
    }

    override fun pause() {
        loadingView.cancelAnimation()
        loadingView.visibility = GONE
        childFooter?.pause()
        this.postDelayed({ release() }, 1000)
    }

    /**
     * Unlike dismiss() and pause(), this returns to idle at once, with no delay.
     */
    override fun resume() {
        loadingView.cancelAnimation()
        childFooter?.resume()
        release()
    }

    /**
     * Inside run, getView() refers to the child, so this detaches the child's view from this frame
     * and then drops the reference. Later forwarded calls do nothing until setChildFooter() runs
     * again.
     */
    override fun refresh() {
        childFooter?.run {
            removeView(getView())
        }
        childFooter = null
    }

    override fun release() {
        loadingView.cancelAnimation()
        loadingView.visibility = GONE
        childFooter?.release()
        setContent(retryAction)
    }

    override fun getView(): FooterView {
        return this
    }

    fun setChildFooter(childFooter: ContentView) {
        this.childFooter = childFooter
        childFooter.getView().removeFromParent()
        addView(
            childFooter.getView(),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            }
        )
        visibility = VISIBLE
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            dimenPx(R.dimen.ui2_auto_size_16)
        )
        addView(loadingView)
    }
}
