/*
 * Hosts the home screen: it binds a bottom bar to a tab controller, routes every incoming intent
 * to that controller and tells it when tabs are shown or hidden. onCreate sets things up in order:
 * layout, window, tip widget, launch task and bar binding, then the start intent, any pending
 * launch intent, a deferred update check and the request manager. Back presses need a second press
 * within two seconds to exit. Orientation changes are posted on the event bus.
 */
package com.baidu.dralatec.home

import com.wantalk.dralatec.R

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.searchbox.launch.LaunchScheduler
import com.baidu.searchbox.launch.LaunchTask
import com.baidu.searchbox.widget.TipWidget
import com.baidu.searchbox.widget.TipWidget.Style.WidgetStyleBuilder
import com.baidu.dralatec.home.view.bottombar.HomeBottomBarView
import app.launcher.AppLauncher
import update.UpdateChecker
import com.baidu.android.util.android.ActivityUtils
import app.home.action.BottomBarCallbacks
import app.home.action.HomeTabController
import app.ui.util.showToastByIdAlways
import chat.status.BusEvent
import login.RequestManager

class MainActivity : BaseActivity() {

    private val contentContainer by lazy {
        findViewById<FrameLayout>(R.id.contextContainer)
    }

    /**
     * This lookup is lazy, so it must not be used before setContentView; bindBottomBar is only
     * called after it.
     */
    private val bottomBarView by lazy {
        findViewById<HomeBottomBarView>(R.id.bottomBarView)
    }

    /**
     * The bottom bar, intent handling and pause/resume all share this controller, so every tab
     * event in the activity goes through it.
     */
    private val pageController: BottomBarCallbacks = HomeTabController(
        2131428425,
        supportFragmentManager,
    )

    /**
     * Starting at zero means the first back press always shows the tip, because the current time
     * is far more than 2000 ms past zero.
     */
    private var lastBackPressTime = 0L

    /**
     * This is refreshed in onResume, so onConfigurationChanged compares against the orientation
     * seen when the screen last came back.
     */
    private var orientation = 0

    private fun scheduleDeferredInit() {
        // This is posted to the current looper, so the update check runs after onCreate returns.
        // The check type comes from the launch intent and defaults to 1.
        Handler().post {
            val checker = UpdateChecker.getInstance(applicationContext)
            val type = intent.getIntExtra("update_check_type", 1)
            checker.checkUpdate(type)
        }
    }

    private fun setupTipWidget() {
        val tipWidget = TipWidget(this).apply {
            this.style = WidgetStyleBuilder()
                .setCloseable(false)
                .setShadow(false)
                .setFilled(true)
                .setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.app_background))
                .setGravity(Gravity.CENTER_HORIZONTAL)
                .build()
        }
        showTipWidget(tipWidget)
    }

    private fun bindBottomBar() {
        bottomBarView.setPageManager(pageController)
    }

    private fun scheduleLaunchSettings() {
        LaunchScheduler.schedule(object : LaunchTask("delayInitSettings", 0) {
            override fun execute() {
            }
        })
    }

    private fun handleIntent(intent: Intent) {
        pageController.handleIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * With a press at t=10000, the tip shows and 10000 is stored. A press at 11500 is 1500 ms
     * later, not over 2000, so the activity finishes. A press at 12500 would instead show the tip
     * again and restart the window.
     */
    override fun onBackPressed() {
        val time = System.currentTimeMillis()
        if (time - lastBackPressTime > ONE_KEY_EXIT_TIP_DURATION) {
            showToastByIdAlways(this, R.string.toast_main_activity_double_click_to_exit)
            lastBackPressTime = time
        } else {
            finish()
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A BusEvent is posted only when the orientation differs from the last recorded one, so
        // rotations are announced and configuration changes that leave the orientation alone are
        // not. The recorded value is then updated either way.
        resources.configuration.orientation.also {
            if (orientation != it) {
                BdEventBus.getDefault().post(BusEvent())
            }
            orientation = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_main)
        configureWindow(true)

        setupTipWidget()
        scheduleLaunchSettings()
        bindBottomBar()

        // The start intent reaches the controller only after the bottom bar has been bound to it.
        intent?.also {
            handleIntent(it)
        }
        // A pending intent is started once and then cleared, so a later onCreate does not launch
        // it again.
        AppLauncher.pendingIntent?.also {
            ActivityUtils.startActivitySafely(this, it)
            AppLauncher.clearPendingIntent()
        }
        scheduleDeferredInit()
        RequestManager.get().start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the update checker singleton that the deferred check obtained.
        UpdateChecker.getInstance(applicationContext).release()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // New intents take the same path as the start intent.
        intent?.also {
            handleIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        pageController.onTabHidden()
    }

    override fun onResume() {
        super.onResume()
        orientation = resources.configuration.orientation
        pageController.onTabShown()
    }

    companion object {

        // A second back press within this window (ms) exits the app
        private const val ONE_KEY_EXIT_TIP_DURATION = 2000L

    }

}
