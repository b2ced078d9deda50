/*
 * Pull-to-refresh header that shows a static icon while idle and a looping Lottie animation while
 * loading. The list's refresh states drive it: onIdle and onStopLoading show the icon and cancel
 * both animations, and startLoading hides the icon and plays the loading animation. Attaching to a
 * window registers a listener on the completion animation, loads the icon and loading animation,
 * and subscribes to night-mode changes. Detaching undoes all three, so attach and detach must stay
 * paired.
 */
package com.baidu.newapp.widget.commonlist.pullrefresh

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.ui.view.dpToPx
import com.airbnb.lottie.LottieAnimationView
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener
import com.baidu.searchbox.ui.pullrefresh.LoadingLayout

class RefreshHeaderView: LoadingLayout, NightModeChangeListener {
    private lateinit var loadingIcon: ImageView
    private lateinit var loadingAnimation: LottieAnimationView
    private lateinit var completeAnimation: LottieAnimationView
    /**
     * Set to true when loading starts and back to false when it stops.
     */
    private var isCompleting: Boolean = false
    private var completeAnimatorListener: CompleteAnimatorListener? = null
    private var extras: MutableMap<Any, Any> = mutableMapOf()
    var refreshCompleteCallback: (() -> Unit)? = null

    /**
     * 是否需要白场落地。
     */
    var whiteMode = false

    /**
     * 白场落地下刷新完成动效
     */
    var whiteModeRefreshCompleteJson: String = "lottie/newapp_refresh_complete_ani_grey.json"

    /**
     * Every constructor looks up the same three children by id, so the inflated header layout must
     * contain all of them.
     */
    constructor(context: Context) : super(context) {
        loadingIcon = findViewById(R.id.img_loading_icon)
        loadingAnimation = findViewById(R.id.view_loading_ani)
        completeAnimation = findViewById(R.id.view_load_complete_ani)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        loadingIcon = findViewById(R.id.img_loading_icon)
        loadingAnimation = findViewById(R.id.view_loading_ani)
        completeAnimation = findViewById(R.id.view_load_complete_ani)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        loadingIcon = findViewById(R.id.img_loading_icon)
        loadingAnimation = findViewById(R.id.view_loading_ani)
        completeAnimation = findViewById(R.id.view_load_complete_ani)
    }

    override fun createContentView(context: Context?, root: ViewGroup?, attrs: AttributeSet?): View =
        LayoutInflater.from(context).inflate(R.layout.newapp_common_list_refresh_header_layout, root, false)

    /**
     * Fixed header height of 30 dp converted to pixels; at a density of 3 this is 90 px.
     */
    override fun getContentSize(): Int = 30.dpToPx().toInt()

    /**
     * Idle state shows only the static icon and stops any animation that is still running.
     */
    override fun onIdle() {
        loadingIcon.visibility = VISIBLE
        loadingAnimation.visibility = GONE
        completeAnimation.visibility = GONE
        loadingAnimation.cancelAnimation()
        completeAnimation.cancelAnimation()
    }

    override fun startLoading() {
        isCompleting = true
        loadingIcon.visibility = GONE
        loadingAnimation.visibility = VISIBLE
        completeAnimation.visibility = GONE

        // 开始刷新
        completeAnimation.cancelAnimation()
        loadingAnimation.playAnimation()
    }

    /**
     * Same visible result as onIdle, and it also clears the loading flag.
     */
    override fun onStopLoading() {
        isCompleting = false
        loadingIcon.visibility = VISIBLE
        loadingAnimation.visibility = GONE
        completeAnimation.visibility = GONE
        // 所有动画都要还原
        loadingAnimation.cancelAnimation()
        completeAnimation.cancelAnimation()
    }

    /**
     * Reads the drawable and the raw animation again so that night-mode changes take effect.
     */
    fun loadResources() {
        loadingIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.refresh_loading_icon, null))
        loadingAnimation.setAnimation(resources.openRawResource(R.raw.newapp_list_loading_ani), null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new listener is created on each attach and removed on detach, so reattaching does not
        // stack listeners.
        completeAnimatorListener = CompleteAnimatorListener(this).also { completeAnimation.addAnimatorListener(it) }
        loadResources()
        NightModeHelper.subscribeNightModeChangeEvent(this, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingAnimation.clearAnimation()
        completeAnimation.clearAnimation()
        completeAnimatorListener?.let { completeAnimation.removeAnimatorListener(it) }
        completeAnimatorListener = null
        NightModeHelper.unsubscribeNightModeChangeEvent(this)
    }

    /**
     * Night-mode changes only reload the icon and loading animation.
     */
    override fun onNightModeChanged(nightModeChange: Boolean) = loadResources()
}
