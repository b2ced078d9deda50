/*
 * Shows an update prompt as a transparent, centered, dialog-style screen built from the state
 * passed in the intent. start stores the ChatFragment under "info" and launches the screen, and
 * onCreate reads it back, closing at once if it is absent. Otherwise onCreate sets up the title
 * bar and alert view, then wires the callback and data. The forceUpdate flag, taken from the
 * state's enabled value, decides whether back presses and the update button close the screen.
 */
package com.baidu.newapp.update

import com.wantalk.dralatec.R

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.newapp.update.widget.UpdateAlertView
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.searchbox.widget.TitleBarConfigBuilder
import com.baidu.searchbox.widget.TitleBarWidget
import app.update.UpdateState as ChatFragment
import app.event.UpdateEvent as MenuActionListener
import network.CacheSizeLimiter
import app.toast.ToastUtils

class UpdateAlertActivity : BaseActivity() {

    private var alertView: UpdateAlertView? = null
    /**
     * Set in onCreate from the state; while true, back presses are ignored and onUpdate leaves the
     * screen open.
     */
    private var forceUpdate = false

    fun initDialog() {
        val editWidget = TitleBarWidget(this)
        editWidget.config = TitleBarConfigBuilder().apply {
            setShowTitle(false)
            setShowShadow(false)
            setTransparent(true)
            setBackgroundColor(0)
            setStyle(1)
        }.build()
        setTitleBarWidget(editWidget)
    }

    fun initAlertView() {
        // The alert gets a fixed width from the dp_304 dimension, wraps its height and is centered
        // inside a transparent full-screen FrameLayout.
        val view = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.dp_304),
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }.run {
            FrameLayout(this@UpdateAlertActivity).apply {
                setBackgroundColor(Color.TRANSPARENT)
                UpdateAlertView(this@UpdateAlertActivity).let {
                    alertView = it
                    addView(it, this@run)
                }
            }
        }
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun finish() {
        super.finish()
        // The alert view is released after the finish request, whichever path (cancel, update or
        // back) triggered it.
        alertView?.release()
    }

    // A forced update cannot be dismissed with the back key
    override fun onBackPressed() {
        if (!forceUpdate) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one of another type, becomes null through the safe cast, and the
        // screen closes before any view is built.
        val info = intent.getSerializableExtra("info") as? ChatFragment
        if (info == null) {
            finish()
            return
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setTransparentWindow(true)
        initDialog()
        initAlertView()
        forceUpdate = info.enabled
        alertView?.setCallback(AlertCallback(this))
        alertView?.setData(info)
    }

    class AlertCallback(private val activity: UpdateAlertActivity) : UpdateAlertView.Callback {

        override fun onUpdate() {
            // With no network, a toast is shown and the screen stays open so the user can retry.
            if (!CacheSizeLimiter.isNetworkAvailable(activity.applicationContext)) {
                ToastUtils.showTextToast(activity.applicationContext, "网络不给力，请稍后重试")
                return
            }
            if (!activity.forceUpdate) {
                activity.finish()
            }
            // The update event is posted even for a forced update, where the screen stays open.
            BdEventBus.Companion.default.post(MenuActionListener())
        }


        override fun onCancel() {
            activity.finish()
        }

    }


    companion object {

        fun start(context: Context, availableInfo: ChatFragment) {
            val intent = Intent(context, UpdateAlertActivity::class.java).apply {
                putExtra("info", availableInfo)
            }
            context.startActivity(intent)
            // Only an Activity can override its transition; passing 0, 0 suppresses the launch
            // animation.
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }
}
