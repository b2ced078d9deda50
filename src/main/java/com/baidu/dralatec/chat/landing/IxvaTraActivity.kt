/*
 * Hosts a chat landing screen whose content and behaviour live in IxvaTraController, which is
 * built lazily around the main layout. Entry takes one of three routes chosen in onCreate. A
 * non-empty "transitionName" extra enables activity transitions, postpones the enter transition
 * and hides the non-shared children while the shared element animates. A valid BotInfo "character"
 * extra shows a BackgroundLoader overlay that covers the root until it detaches, and then the
 * controller plays its entry animation. Otherwise the slide animations run; lifecycle events go to
 * the controller, and the activity is kept in ActivityQueue from creation until destruction.
 */
package com.baidu.dralatec.chat.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.chat.landing.IxvaTraController
import app.chat.landing5.BotInfo
import app.chat.transition.ActivityQueue
import app.navbar.Resettable
import app.prerender.ChatPageHost
import app.theater2.BackgroundController.BackgroundCallback
import app.theater2.BackgroundController
import app.theater2.BackgroundLoader
import transition.TransitionCallbackAdapter
import app.transition.createSharedTransition
import app.ui.view.addViewSafely
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.widget.b
import com.wantalk.dralatec.R
import ui.error.ContainerClickListener

class IxvaTraActivity : BaseActivity(), ContainerClickListener, Resettable, ChatPageHost {

    /**
     * Lazy because findViewById only finds these after setContentView, so reading any of these
     * holders earlier fails.
     */
    private val rootViewHolder: Lazy<ConstraintLayout> = lazy {
        findViewById(R.id.chat_root)
    }

    private val mainViewHolder: Lazy<ConstraintLayout> = lazy {
        findViewById(R.id.chat_main_root)
    }

    /**
     * Created on first getController() call with the main view, so that call must come after
     * setContentView; the first one in onCreate does.
     */
    private val controllerHolder: Lazy<IxvaTraController> = lazy {
        IxvaTraController(this, getMainView(), supportFragmentManager)
    }

    private var sharedElementHelper: BackgroundController? = null

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transitionName = intent.getStringExtra("transitionName")
        // An empty string is treated the same as a missing extra, so it takes the non-transition
        // path.
        val hasTransitionName = transitionName != null && transitionName.isNotEmpty()
        if (hasTransitionName) {
            // Window features must be requested before setContentView, which is why this runs
            // ahead of it.
            window?.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            setupSharedElementTransition()
            postponeEnterTransition()
        }
        val character = intent.getSerializableExtra("character") as? BotInfo
        val isValidCharacter = isValidCharacter(character)
        // For example, a transition name with no character gives true, so the slide-in and
        // slide-out entry animations are replaced by 0.
        setEnterAnimation(hasTransitionName || isValidCharacter)
        setContentView(R.layout.chat_activity_landing)
        if (isValidCharacter) {
            character?.let { setupPreview(it) }
            // Suppresses the window animation so the preview overlay alone forms the entry.
            overridePendingTransition(0, 0)
        }

        getController().let { controller ->
            controller.setFinishCallback { result -> finishWithResult(result as? Intent) }
            controller.setLandingSource(transitionName)
            // Input is enabled only when a valid character was passed.
            controller.setInputEnabled(isValidCharacter)
            controller.handleIntent(intent)
        }
        ActivityQueue.addActivity(this)
    }

    override fun onResume() {
        super.onResume()
        getController().onResume()
    }

    override fun onPause() {
        super.onPause()
        getController().onPause()
    }

    
        
    fun finishWithResult(result: Intent?) {
        // Hide keyboard if it's currently active
        currentFocus?.let { focusedView ->
            if (focusedView.windowToken != null) {
                // Any failure while hiding the keyboard is swallowed so the result is still set
                // and the activity still finishes.
                runCatching {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        // A non-null Intent is returned with RESULT_FIRST_USER, while null gives RESULT_CANCELED
        // with no data.
        result?.let { setResult(RESULT_FIRST_USER, it) } ?: setResult(RESULT_CANCELED)
        finish()
    }

    fun setEnterAnimation(boolean: Boolean) {
        allowEnterAnimation = boolean
        setupBackground()
        setEnableSliding(true)
        tipWidgetEnabled = true
        // Skip the slide-in animations when a shared element or preview drives the entry
        setPendingTransition(
            if (boolean) 0 else R.anim.slide_in_from_right,
            if (boolean) 0 else R.anim.slide_out_to_left,
            R.anim.slide_in_from_left,
            R.anim.slide_out_to_right
        )
    }

    fun setupBackground() {
        val tipBackgroundColor = ContextCompat.getColor(this, com.wantalk.dralatec.R.color.color_card_bg_02)
        val tip = b(this)
        tip.d = b.a.a()
            .e(false)
            .d(false)
            .f(false)
            .b(tipBackgroundColor)
            .c(1)
            .a()
        M(tip)
    }

    fun getMainView(): ConstraintLayout {
        return mainViewHolder.value
    }

    fun getController() = controllerHolder.value

    /**
     * Requires all three conditions; a BotInfo with isValid set but an empty id still returns
     * false and falls back to the slide path.
     */
    fun isValidCharacter(character: BotInfo?): Boolean {
        return character != null && character.isValid && character.id.isNotEmpty()
    }

    fun getRootView(): ConstraintLayout {
        return rootViewHolder.value
    }

    fun showChildren() {
        // Guard needed because the transition end or cancel callbacks can arrive after the
        // activity has started finishing.
        if (isFinishing || isDestroyed) return

        val currentMainView = getMainView()
        for (i in 0 until currentMainView.childCount) {
            currentMainView.getChildAt(i).alpha = 1f
        }
        getController().setVisibleState(true)
    }

    fun hideChildren() {
        val currentMainView = getMainView()
        for (i in 0 until currentMainView.childCount) {
            val child = currentMainView.getChildAt(i)
            // The shared view stays visible so the transition has something to animate while the
            // rest is blank.
            if (child.id != R.id.chat_landing_shared_view) {
                child.alpha = 0f
            }
        }
        getController().setVisibleState(false)
    }

    fun setupSharedElementTransition() {
        // With no window, no shared-element transition is installed.
        window?.let { w ->
            val transition = createSharedTransition().apply {
                addListener(object : TransitionCallbackAdapter() {
                    override fun onTransitionStart(transition: Transition?) {
                        hideChildren()
                    }

                    override fun onTransitionEnd(transition: Transition?) {
                        showChildren()
                    }

                    override fun onTransitionCancel(transition: Transition?) {
                        showChildren()
                    }
                })
            }
            // Start hides the children, and both end and cancel reveal them, so content is not
            // left invisible if the transition is interrupted.
            w.sharedElementEnterTransition = transition
        }
    }

        
    fun setupPreview(character: BotInfo) {
        val sBackgroundController = BackgroundLoader(this).apply {
            setCallback(object : BackgroundCallback {
                override fun onAttach(v: View) {
                    // The chat content stays hidden while the preview fills the root. onDetach
                    // reverses this and then plays the entry animation.
                    getMainView().alpha = 0f
                    // MATCH_CONSTRAINT with all four edges pinned to the parent makes the overlay
                    // fill the root layout.
                    val sLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                    sLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    sLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    sLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    sLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    getRootView().addViewSafely(v, params = sLayoutParams)
                }

                override fun onDetach(v: View) {
                    getMainView().alpha = 1f
                    v.visibility = View.GONE
                    getRootView().removeView(v)
                    // Runs only after the overlay is gone, so the entry animation is not hidden
                    // behind it.
                    getController().playEntryAnimation()
                }

            })

            // Loading starts here, and the onAttach and onDetach callbacks above drive the
            // overlay's lifetime.
            showBackground(character.nickname)
        }.also {
            // Kept so onDestroy can release the loader.
            sharedElementHelper = it
        }
    }

    override fun onDestroy() {
        // Deregistered before super.onDestroy, matching the addActivity call in onCreate.
        ActivityQueue.removeActivity(this)
        super.onDestroy()
        getController().initialize()
        // Null when no valid character was passed, so nothing is released in that case.
        sharedElementHelper?.release()
    }

    
    override fun onBackPressed() {
        // Skips both super.onBackPressed and finishWithResult, so no keyboard hiding or result
        // setting happens on back.
        finish()
    }
    
    /**
     * 覆写以避免保存 FragmentManager 状态
     */
    override fun onSaveInstanceState(outState: android.os.Bundle) {
        super.onSaveInstanceState(outState)
        // 手动清除可能由某些库保存的 fragment 状态
        outState.putParcelable("android:support:fragments", null)
    }

    
    override fun reset() {
        getController().run {
            // Resetting this screen only asks the controller to show its top bar menu.
            showTopBarMenu()
        }
    }
}
