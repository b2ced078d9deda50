/*
 * Shows a tip widget when created, then, each time the activity starts or resumes after a pause,
 * either goes straight to the main screen or first asks for privacy consent. onPause sets the
 * paused flag and checkAndEnter clears it, so onResume repeats the check only when onStart did not
 * just run it. Without consent, the prompt's callback records protocol agreement, runs initAll,
 * enters main and reports activation, in that order.
 */
package com.baidu.wanhua.splash

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.sapi2.SapiAccountManager
import com.baidu.searchbox.ng.browser.init.BlinkInitHelper
import com.baidu.searchbox.widget.TipWidget
import com.wantalk.dralatec.R
import launch.LaunchHelper
import app.privacy.PrivacyManager
import app.startup2.initAll
import app.stats.ActivationReporter

class SplashActivity : BaseActivity() {

    /**
     * True only between onPause and the next checkAndEnter call.
     */
    private var paused = false

    fun showSplashDialog() {
        val tipTextColor = ContextCompat.getColor(this, R.color.tip_text_color)

        val tipView = TipWidget(this)
        val style = TipWidget.Style.Builder()
            .setShadow(false)
            .setBorder(false)
            .setRound(true)
            .setBackgroundColor(tipTextColor)
            .setGravity(1)
            .build()
        tipView.style = style
        showTip(tipView)
    }

    fun enterMain() {
        BlinkInitHelper.v()
        LaunchHelper.open(this)
    }

    private fun checkAndEnter() {
        // Cleared here so the onResume that follows this onStart does not repeat the same check.
        paused = false
        if (!PrivacyManager.isAgreed()) {
            PrivacyManager.show(this) {
                // 用户同意协议
                SapiAccountManager.getInstance().setAgreeDangerousProtocol(true)
                initAll()
                enterMain()
                ActivationReporter.INSTANCE.reportActivation(false)
            }
            // Returning makes entering main wait for the consent callback rather than happening at
            // once.
            return
        }
        enterMain()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setImmersive(true)
        showSplashDialog()

        // 如果不是 Task Root 且是 LAUNCHER Intent，关闭自身实例
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action == Intent.ACTION_MAIN
        ) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // 从暂停状态恢复时重新判定是否进入主页
        if (paused) {
            checkAndEnter()
        }
    }

    override fun onStart() {
        super.onStart()
        checkAndEnter()
    }
}
