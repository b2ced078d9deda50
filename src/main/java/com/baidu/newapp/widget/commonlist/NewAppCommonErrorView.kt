/*
 * Shows a looping Lottie animation, a tip line and a reload button when a list fails to load.
 * Construction inflates the layout, finds its views and routes button clicks through the companion
 * onReloadClick, which calls reloadCallback and then viewReloadCallback. setVisibility starts or
 * stops the animation and also rewrites the tip from the result of
 * NetWorkUtils.isNetworkAvailable(), so the tip is chosen again on each visibility change. The
 * animation asset picked by the mode setters is loaded when the view attaches.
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
import com.baidu.android.util.devices.NetWorkUtils

class NewAppCommonErrorView : LinearLayout {
    /**
     * Plain callback, run first on a button click.
     */
    var reloadCallback: (() -> Unit)? = null
    /**
     * Listener run after reloadCallback and given the clicked button; either one may be null and
     * is then skipped.
     */
    var viewReloadCallback: View.OnClickListener? = null
    private var animationPath = "lottie/vision_load_error_ani.json"

    private lateinit var animationView: LottieAnimationView
    private var tipView: TextView? = null
    private var buttonView: TextView? = null
    private lateinit var bottomSpaceHolder: View

    /**
     * All three constructors share these steps; the layout is inflated with attachToRoot true, so
     * its children belong to this view before findViewById runs.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        LayoutInflater.from(context).inflate(2132214387, this, true)
        animationView = findViewById(com.wantalk.dralatec.R.id.error_ani_view)
        tipView = findViewById(com.wantalk.dralatec.R.id.tv_error_hintbox_tip_1)
        buttonView = findViewById(com.wantalk.dralatec.R.id.tv_error_hintbox_tip_2)
        buttonView?.setOnClickListener { onReloadClick(this, it) }
        bottomSpaceHolder = findViewById(2131430208)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        LayoutInflater.from(context).inflate(2132214387, this, true)
        animationView = findViewById(com.wantalk.dralatec.R.id.error_ani_view)
        tipView = findViewById(com.wantalk.dralatec.R.id.tv_error_hintbox_tip_1)
        buttonView = findViewById(com.wantalk.dralatec.R.id.tv_error_hintbox_tip_2)
        buttonView?.setOnClickListener { onReloadClick(this, it) }
        bottomSpaceHolder = findViewById(2131430208)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        LayoutInflater.from(context).inflate(2132214387, this, true)
        animationView = findViewById(com.wantalk.dralatec.R.id.error_ani_view)
        tipView = findViewById(com.wantalk.dralatec.R.id.tv_error_hintbox_tip_1)
        buttonView = findViewById(com.wantalk.dralatec.R.id.tv_error_hintbox_tip_2)
        buttonView?.setOnClickListener { onReloadClick(this, it) }
        bottomSpaceHolder = findViewById(2131430208)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Uses whatever path the mode setters stored before attach, so the mode must be set first
        // to affect the animation.
        animationView.setAnimation(animationPath)
        animationView.repeatCount = LottieDrawable.INFINITE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationView.clearAnimation()
    }

    /**
     * Null or empty input is ignored; text set here is replaced at the next setVisibility call,
     * which writes the tip for every visibility value.
     */
    fun setTipText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            tipView?.text = text
        }
    }

    /**
     * This only ever shows the button: null or empty text leaves both its text and its visibility
     * unchanged, unlike the empty view's version, which hides it.
     */
    fun setButtonText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            buttonView?.text = text
            buttonView?.visibility = View.VISIBLE
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            animationView.playAnimation()
        } else {
            animationView.cancelAnimation()
        }
        // Runs for hidden values too: with no network the tip shows no_network_try_later,
        // otherwise load_fail_click_retry.
        if (NetWorkUtils.isNetworkAvailable().not()) {
            tipView?.text = resources.getString(com.wantalk.dralatec.R.string.no_network_try_later)
        } else {
            tipView?.text = resources.getString(com.wantalk.dralatec.R.string.load_fail_click_retry)
        }
    }

    fun setDarkMode() {
        animationPath = "lottie/vision_load_error_ani.json"
        tipView?.setTextColor(Color.parseColor("#FFE800"))
    }

    /**
     * Switches to the white asset and a gray tip; the color applies at once, the asset at the next
     * attach.
     */
    fun setWhiteMode() {
        animationPath = "lottie/vision_white_load_error_ani.json"
        tipView?.setTextColor(Color.parseColor("#525252"))
    }

    /**
     * The height is in pixels and is applied only when the spacer's params are
     * LinearLayout.LayoutParams; otherwise nothing changes.
     */
    fun setPageTopContentHeight(height: Int) {
        val layoutParams = bottomSpaceHolder.layoutParams
        if (layoutParams is LayoutParams) {
            layoutParams.height = height
            bottomSpaceHolder.layoutParams = layoutParams
        }
    }

    companion object {
        @JvmStatic
        fun onReloadClick(view: NewAppCommonErrorView, clicked: View) {
            // reloadCallback runs first, then viewReloadCallback with the clicked button; when
            // both are set, both run.
            view.reloadCallback?.invoke()
            view.viewReloadCallback?.onClick(clicked)
        }
    }
}
