/*
 * Hosts the message screen by setting the layout, slide transitions and a title bar with a
 * popup-tip bubble, then laying out content and attaching an `ImMessageFragment` under a fixed
 * tag. `setupContent` first looks the fragment up by that tag, so after recreation the one
 * restored by the fragment manager is reused rather than added a second time. The back arrow
 * finishes the activity.
 */
package com.baidu.dralatec.message.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.widget.BubbleStyleBuilder
import com.baidu.searchbox.widget.PopupTip
import com.wantalk.dralatec.R

class WhMessageActivity: BaseActivity() {

    private var messageFragment: ImMessageFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_im_message)
        setTransitionAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        doShowTitleBar(true)
        setupTitleBar()
        tipWidgetEnabled = true
        setupContent()
    }

    fun setupTitleBar() {
        val bgColor = ContextCompat.getColor(this, R.color.token_background_white)
        val tip = PopupTip(this)
        val styleBuilder = BubbleStyleBuilder()
        styleBuilder
            .setShowShadow(false)
            .setAutoDismiss(false)
            .setOutsideTouchable(true)
            .setBgColor(bgColor)
            .setGravity(1)
        tip.bubbleStyle = styleBuilder.build()
        setPopupTip(tip)
    }

    fun setupContent() {
        val rootContent = findViewById<ViewGroup>(R.id.rl_content)
        val rootContentLayoutParams = rootContent.layoutParams
        // Push the content below the status bar
        if (rootContentLayoutParams is ViewGroup.MarginLayoutParams) {
            // The margin is set only when the layout params carry margins; otherwise the content
            // keeps its position.
            rootContentLayoutParams.topMargin = DeviceUtils.ScreenInfo.getStatusBarHeight()
        }
        findViewById<ImageView>(R.id.ivLeft)?.setOnClickListener {
            finish()
        }

        val existingMessageFragment = supportFragmentManager.findFragmentByTag("im_message_fragment")
        if (existingMessageFragment is ImMessageFragment) {
            messageFragment = existingMessageFragment
        } else {
            val fragment = ImMessageFragment()
            val ft = supportFragmentManager.beginTransaction()
            // A newly constructed fragment is never added yet, so this add always happens for it.
            if (!fragment.isAdded) {
                ft.add(R.id.activity_im_message_content, fragment, "im_message_fragment")
            }
            if (!ft.isEmpty) {
                // The commit is allowed even after state is saved, at the cost that the
                // transaction may be lost on restore.
                ft.commitAllowingStateLoss()
            }
            // The reference is kept from either branch, so it always points at the fragment in
            // use.
            messageFragment = fragment
        }
    }
}
