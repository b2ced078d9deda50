/*
 * Base activity that wires a subclass's layout and presenter into the activity lifecycle. onCreate
 * sets the layout, pads the root view by the status bar height, and lets the presenter close the
 * activity through onFinish. It then passes the launch intent to the presenter and applies screen
 * settings last. Pause, resume, new-intent and destroy events are forwarded to getPresenter(),
 * which is called afresh each time. Only the presenter returned in onCreate gets the onFinish
 * hook, so later callbacks reach it only if getPresenter() keeps returning that same instance.
 */
package com.baidu.dralatec.teenage.core.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.baidu.android.util.devices.DeviceUtils as DeviceHelper
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.widget.PopupTip
import com.baidu.searchbox.widget.PopupTip.BubbleStyle.BubbleStyleBuilder
import com.wantalk.dralatec.R
import presenter.BasePresenter

/**
 * 【青少年模式】所有的`activity`继承该类即可
 */
abstract class TeenageBaseActivity : BaseActivity() {

    /**
     * Looked up on first use, so the layout from getLayoutId() must contain root_layout and be set
     * by setContentView before rootView is read.
     */
    val rootView: View by lazy { findViewById<View>(R.id.root_layout) }

    abstract fun getLayoutId(): Int

    abstract fun getPresenter(): BasePresenter

    /**
     * Called at the end of onCreate, after the presenter has already handled the launch intent.
     */
    fun enterScreen() {
        useDefaultTitleBar = false
        setScreenOrientationByDeviceType(true)
        setupStatusBar()
        setSwipeBackEnabled(true)
        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    /**
     * Despite its name, this builds a style for the activity's popup tip bubble with no icon,
     * close button or shadow and a fixed background colour. It then installs that bubble on the
     * activity.
     */
    fun setupStatusBar() {
        val backgroundColor = ContextCompat.getColor(this, R.color.core_base_bubble_background_color)
        val bubble = PopupTip(this)
        val bubbleStyle = BubbleStyleBuilder().apply {
            setShowIcon(false)
            setShowClose(false)
            setShowShadow(false)
            setBackgroundColor(backgroundColor)
            setArrowDirection(1)
        }
        bubble.style = bubbleStyle.build()
        setPopupTip(bubble)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Using the status bar height as top padding moves the root layout's content down by that
        // amount.
        val statusbarHeight = DeviceHelper.ScreenInfo.getStatusBarHeight()
        rootView.setPadding(0, statusbarHeight, 0, 0)
        getPresenter().apply {
            // Set before onCreate(intent), so the presenter can already close the activity while
            // it handles the launch intent.
            onFinish = {
                this@TeenageBaseActivity.finish()
            }
            onCreate(intent)
        }
        enterScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told to tear down only after the base activity's own onDestroy has run.
        getPresenter().onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getPresenter().onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        getPresenter().onPause()
    }

    override fun onResume() {
        super.onResume()
        getPresenter().onResume()
    }
}
