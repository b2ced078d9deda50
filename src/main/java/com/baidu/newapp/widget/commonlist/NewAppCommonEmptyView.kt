/*
 * Shows a looping Lottie animation, an optional tip line and an optional reload button when a list
 * has no content. Each constructor inflates the same layout into this vertical, centered container
 * and routes button clicks through the companion onReloadClick, which forwards to reloadCallback.
 * The animation asset chosen by setDarkMode or setWhiteMode is loaded only when the view attaches
 * to a window, while playback starts and stops with setVisibility. setPageTopContentHeight resizes
 * a spacer view to shift the content.
 */
package com.baidu.newapp.widget.commonlist

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class NewAppCommonEmptyView : LinearLayout {
    /**
     * Called with no arguments when the button is clicked; while it stays null, a click does
     * nothing.
     */
    var reloadCallback: (() -> Unit)? = null
    /**
     * Read only in onAttachedToWindow, so a mode setter called after attach changes the animation
     * only at the next attach.
     */
    private var animationPath = "lottie/vision_load_empty_ani.json"

    private lateinit var animationView: LottieAnimationView
    private var tipView: TextView? = null
    private var buttonView: TextView? = null

    private lateinit var bottomSpaceHolder: View

    /**
     * All three constructors run the same steps; the listener passes this view, so the companion
     * reads reloadCallback at click time, not at construction.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        LayoutInflater.from(context).inflate(com.wantalk.dralatec.R.layout.list_empty_view_widget, this, true)
        animationView = findViewById(com.wantalk.dralatec.R.id.empty_ani_view)
        tipView = findViewById(com.wantalk.dralatec.R.id.tv_error_hintbox_tip_1)
        buttonView = findViewById(com.wantalk.dralatec.R.id.tv_error_hintbox_tip_2)
        buttonView?.setOnClickListener { onReloadClick(this, it) }
        bottomSpaceHolder = findViewById(2131430207)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        LayoutInflater.from(context).inflate(com.wantalk.dralatec.R.layout.list_empty_view_widget, this, true)
        animationView = findViewById(com.wantalk.dralatec.R.id.empty_ani_view)
        tipView = findViewById(com.wantalk.dralatec.R.id.tv_error_hintbox_tip_1)
        buttonView = findViewById(com.wantalk.dralatec.R.id.tv_error_hintbox_tip_2)
        buttonView?.setOnClickListener { onReloadClick(this, it) }
        bottomSpaceHolder = findViewById(2131430207)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        LayoutInflater.from(context).inflate(com.wantalk.dralatec.R.layout.list_empty_view_widget, this, true)
        animationView = findViewById(com.wantalk.dralatec.R.id.empty_ani_view)
        tipView = findViewById(com.wantalk.dralatec.R.id.tv_error_hintbox_tip_1)
        buttonView = findViewById(com.wantalk.dralatec.R.id.tv_error_hintbox_tip_2)
        buttonView?.setOnClickListener { onReloadClick(this, it) }
        bottomSpaceHolder = findViewById(2131430207)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Loads the asset from the current animationPath and loops it without end; starting and
        // stopping playback is left to setVisibility.
        animationView.setAnimation(animationPath)
        animationView.repeatCount = LottieDrawable.INFINITE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationView.clearAnimation()
    }

    /**
     * Null or empty text is ignored and leaves the tip as it was, visibility included; non-empty
     * text replaces the tip and makes it visible.
     */
    fun setTipText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            tipView?.text = text
            tipView?.visibility = View.VISIBLE
        }
    }

    /**
     * Null or empty text hides the button with GONE, so it takes no space; for example
     * setButtonText("") removes it, while non-empty text shows it.
     */
    fun setButtonText(text: String?) {
        if (TextUtils.isEmpty(text)) {
            buttonView?.visibility = View.GONE
        } else {
            buttonView?.text = text
            buttonView?.visibility = View.VISIBLE
        }
    }

    /**
     * Both mode setters recolor the tip at once but only store the asset path, which is applied at
     * the next attach.
     */
    fun setDarkMode() {
        animationPath = "lottie/vision_load_empty_ani.json"
        tipView?.setTextColor(Color.parseColor("#FFE800"))
    }

    fun setWhiteMode() {
        animationPath = "lottie/vision_white_load_empty_ani.json"
        tipView?.setTextColor(Color.parseColor("#525252"))
    }

    /**
     * The height is in pixels; it is applied only when the spacer's params are
     * LinearLayout.LayoutParams, otherwise the call changes nothing.
     */
    fun setPageTopContentHeight(height: Int) {
        val layoutParams = bottomSpaceHolder.layoutParams
        if (layoutParams is LayoutParams) {
            layoutParams.height = height
            bottomSpaceHolder.layoutParams = layoutParams
        }
    }

    /**
     * Ties playback to visibility: VISIBLE plays the animation, INVISIBLE or GONE cancels it, so
     * the loop runs only while the view is shown.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            animationView.playAnimation()
        } else {
            animationView.cancelAnimation()
        }
    }

    companion object {
        @JvmStatic
        fun onReloadClick(view: NewAppCommonEmptyView, clicked: View) {
            // Invokes reloadCallback when it is set; with a null callback the click has no effect.
            view.reloadCallback?.invoke()
        }
    }
}
