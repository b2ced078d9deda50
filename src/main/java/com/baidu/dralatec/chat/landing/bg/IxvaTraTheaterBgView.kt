/*
 * Builds a backdrop from two stacked child views: a cover image layer and a character layer above
 * it. Both children are declared lazy, but the init block reads them, so they exist as soon as the
 * layout is constructed. Callers drive each layer through showCover and showCharacter, which only
 * forward to the children. release frees the cover and stops the character animation.
 */
package com.baidu.dralatec.chat.landing.bg

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.dralatec.chat.landing.bg.widget.IxvaTraBgCharacterView
import com.baidu.dralatec.chat.landing.bg.widget.IxvaTraBgCharacterView.AnimStyle
import com.baidu.dralatec.chat.landing.bg.widget.IxvaTraBgCoverView
import app.ui.view.addViewSafely

class IxvaTraTheaterBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val viewCache = mutableMapOf<Any, Any?>()

    /**
     * The getter below is read during init, so this view is built right away despite the lazy
     * wrapper.
     */
    private val coverViewLazy: Lazy<IxvaTraBgCoverView> = lazy {
        IxvaTraBgCoverView(context)
    }
    private val coverView: IxvaTraBgCoverView
        get() = coverViewLazy.value
    private val characterViewLazy: Lazy<IxvaTraBgCharacterView> = lazy {
        IxvaTraBgCharacterView(context)
    }
    private val characterView: IxvaTraBgCharacterView
        get() = characterViewLazy.value

    init {
        // The cover is added first, so the character view added after it is drawn on top.
        addViewSafely(coverView, params = createLayoutParams())

        val layoutParams = createLayoutParams().apply {
            // The offset is the status bar height plus the dimension resource. This keeps the
            // character below the status bar while its bottom stays pinned to the parent.
            topMargin =
                DeviceUtils.ScreenInfo.getStatusBarHeight() + resources.getDimensionPixelOffset(R.dimen.chat_character_bg_margin_top)
        }
        addViewSafely(characterView, params = layoutParams)
    }

    fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // A size of 0 with all four edges tied to the parent means match-constraint, so each child
        // stretches to fill this layout minus its margins.
        return ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    fun showCharacter(uri: String, animStyle: AnimStyle, duration: Long) {
        characterView.setImageWithAnimation(uri, animStyle, duration)
    }

    fun showCover(uri: String, isImmediately: Boolean, duration: Long) {
        coverView.showImage(uri, isImmediately, duration)
    }

    fun release() {
        coverView.release()
        characterView.stopAnimation()
    }

    /**
     * The callback receives whether loading succeeded and which style ran; passing null is
     * forwarded unchanged to the character view.
     */
    fun setCharacterAnimEndCallback(callback: ((loadSuccess: Boolean, style: IxvaTraBgCharacterView.AnimStyle) -> Unit)?) {
        characterView.setAnimEndCallback(callback)
    }

    companion object

}
