/*
 * A Lottie animation view used as the list's loading indicator. It is always measured as a fixed
 * square, loads its animation when attached, loops it and plays only while visible. Tinting is
 * deferred to draw(). The tint is applied again only after a new drawable is set or the skin color
 * changes, which tintPending and lastThemeColor track. Between attach and detach it listens for
 * night-mode changes and reloads the animation on each one.
 */
package com.baidu.newapp.widget.commonlist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import app.ui.view.dpToPx
import app.ui.view.intDpToPx

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener

import ui.filter.ContainerClickListener

class NewAppCommonLoadingView : LottieAnimationView, NightModeChangeListener {

    @JvmOverloads
    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    /**
     * True until the first draw and set again by setImageDrawable, so a new drawable is tinted
     * even when the skin color is unchanged.
     */
    private var tintPending = true
    /**
     * Skin color recorded at the last tint. Its starting 0 never decides the first tint, because
     * tintPending is already true then.
     */
    private var lastThemeColor = 0

    /**
     * The skin counts as dark when its color has any alpha. A fully transparent color counts as
     * light.
     */
    fun isDarkSkin(): Boolean =
        Color.alpha(ContainerClickListener.getSkinColor(context)) != 0

    fun loadAnimation() {
        // Runs on attach and on every night-mode change, so the animation is loaded again each
        // time.
        setAnimation(resources.openRawResource(2132344836), null)
    }

    fun needsThemeRefresh(): Boolean =
        tintPending || lastThemeColor != ContainerClickListener.getSkinColor(context)

    override fun draw(canvas: Canvas) {
        // Tint lazily so it applies once per (drawable, skin-color) pair.
        if (needsThemeRefresh()) {
            ContainerClickListener.tintDrawable(context, drawable)
            // Records the color just applied, so later frames skip tinting until the skin color
            // changes.
            lastThemeColor = ContainerClickListener.getSkinColor(context)
            tintPending = false
        }
        super.draw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unsubscribe in onDetachedFromWindow, so events arrive only while the
        // view is attached.
        NightModeHelper.subscribeNightModeChangeEvent(this, this)
        loadAnimation()
        // Set after loading so the animation loops without end.
        repeatCount = LottieDrawable.INFINITE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NightModeHelper.unsubscribeNightModeChangeEvent(this)
        clearAnimation()
    }

    /**
     * The parent's measure specs are ignored, so MATCH_PARENT params from the list view still give
     * a square of fixed size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 固定为 104x104 dp 宽高
        setMeasuredDimension(104f.dpToPx().toInt(), 104.intDpToPx().toInt())
    }

    /**
     * Visibility drives playback: VISIBLE starts the animation, and INVISIBLE or GONE cancel it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            playAnimation()
        } else {
            cancelAnimation()
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Mark tint as pending so draw() re-applies the filter on the next frame.
        tintPending = true
        super.setImageDrawable(drawable)
    }

    /**
     * On a dark skin, alpha goes through the tint helper instead of the default image alpha.
     */
    override fun setImageAlpha(alpha: Int) {
        if (isDarkSkin()) {
            ContainerClickListener.tintDrawableWithAlpha(context, drawable, alpha)
        } else {
            super.setImageAlpha(alpha)
        }
    }

    override fun onNightModeChanged(mode: Boolean) {
        // Reload the Lottie animation after a theme change.
        loadAnimation()
    }
}
