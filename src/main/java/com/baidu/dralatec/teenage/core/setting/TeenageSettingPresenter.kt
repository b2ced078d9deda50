/*
 * Drives a settings screen that embeds web content above one confirm button whose action depends
 * on whether the feature switch is on. On create and on each new intent, refreshMode reads
 * FeatureSwitch and the intent's ban extra to pick one of three modes, then sets the title, button
 * and hint text to match. In OFF mode a click requests whether a password exists and then opens
 * either PasswordLauncher or password setup; in ON mode it opens password verification; in ON_BAN
 * it does nothing. Lifecycle callbacks are forwarded to the lazily created web container.
 */
package com.baidu.dralatec.teenage.core.setting

import com.wantalk.dralatec.R

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.dralatec.teenage.core.password.TeenagePasswordInputPresenter
import com.baidu.dralatec.teenage.core.widget.TeenageConfirmView
import app.teenager.requestCheckPasswordExist
import app.value.ValueLabel as ErrorResult
import app.view2.BrowserContainer
import me0.PasswordLauncher
import presenter.BasePresenter
import ralvatec.FeatureSwitch
import ralvatec.createContainer
import ralvatec.showToastResource
import ralvatec.startPasswordInput
import re0.SecretExistData as VerifyResult
import re0.VerifyResultCodec

class TeenageSettingPresenter(private val context: Context, private val rootView: View) : BasePresenter(context,
        rootView) {

    private val titleView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.desc_title)
    }
    private val contentPresenter: BrowserContainer by lazy {
        createContainer(context)
    }
    private val confirmView: TeenageConfirmView by lazy {
        (rootView.findViewById<View>(R.id.confirm) as TeenageConfirmView).also {
            // The listener reads mode when the click happens, so it follows later refreshMode
            // calls without being attached again.
            it.setOnClickListener { _ ->
                when (mode) {
                    MODE.OFF -> checkPasswordState()
                    MODE.ON -> startPasswordVerify()
                    else -> Unit
                }
            }
        }
    }
    private val hintView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.teenage_desc)
    }
    /**
     * Only the initial value; onCreate replaces it through refreshMode.
     */
    private var mode = MODE.OFF

    enum class MODE {
        OFF,
        ON,
        ON_BAN
    }

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        setupContent()
        refreshMode(intent)
    }

    override fun onDestroy2() {
        super.onDestroy2()
        // Both properties are lazy, so reading them here creates them if they were never used;
        // onCreate normally creates them first.
        contentPresenter.onDestroy()
        confirmView.release()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshMode(intent)
    }

    override fun onPause2() {
        super.onPause2()
        contentPresenter.onPause()
    }

    override fun onResume2() {
        super.onResume2()
        contentPresenter.onResume()
    }

    /**
     * 检查密码状态.
     */
    private fun checkPasswordState() {
        showLoading()
        // Both callbacks call hideLoading, so the indicator from showLoading ends on success and
        // on failure alike.
        requestCheckPasswordExist({ onPasswordResult(it) }, { onLoadFailed(it) })
    }

    /**
     * 开始校验密码.
     */
    private fun startPasswordVerify() {
        startPasswordInput(context, TeenagePasswordInputPresenter.MODE.VERIFY)
    }

    private fun onLoadFailed(er: ErrorResult) {
        hideLoading()
        showToastResource(context, R.string.teenage_no_net_tips)
    }

    private fun onPasswordResult(verifyResult: VerifyResult) {
        hideLoading()
        if (verifyResult.hasPassword()) {
            // When a password exists, its data is converted by VerifyResultCodec and handed to
            // PasswordLauncher; otherwise the user is sent to set a password first.
            PasswordLauncher.launch(context,
                    VerifyResultCodec.convert(verifyResult.data))
        } else {
            startPasswordInput(context, TeenagePasswordInputPresenter.MODE.SET)
        }
    }

    private fun refreshMode(intent: Intent?) {
        val isOpen = FeatureSwitch.isEnabled()
        mode = if (isOpen) {
            // A null intent or a missing extra counts as not banned. For example, switch on with
            // ban=true gives ON_BAN, while switch off ignores the extra and gives OFF.
            val isBan = intent != null && intent.getBooleanExtra(KEY_BAN, false)
            if (isBan) {
                MODE.ON_BAN
            } else {
                MODE.ON
            }
        } else {
            MODE.OFF
        }
        when (mode) {
            // Each branch sets the texts for its own mode; ON_BAN leaves the button text
            // unchanged.
            MODE.OFF -> {
                titleView.setText(R.string.teenage_desc_title)
                confirmView.setText(R.string.teenage_open_confirm)
                hintView.setText(R.string.teenage_check_desc)
            }
            MODE.ON -> {
                titleView.setText(R.string.teenager_tips_opened)
                confirmView.visibility = View.VISIBLE
                confirmView.setText(R.string.teenage_close_confirm)
                hintView.setText(R.string.teenage_check_desc)
            }
            MODE.ON_BAN -> {
                titleView.setText(R.string.teenager_tips_opened)
                // Ban mode hides the button so teenage mode cannot be turned off from here; the
                // ON branch sets it back to visible.
                confirmView.visibility = View.GONE
                hintView.setText(R.string.teenage_check_desc_ban)
            }
        }
        if (mode == MODE.ON || mode == MODE.ON_BAN) {
            // The toast is posted to the root view's queue, so it runs after the current callback
            // returns; it appears on every refresh in an opened mode, including refreshes from new
            // intents.
            rootView.post { showToastResource(context, R.string.teenage_taggle_opened) }
        }
    }

    /**
     * 初始化内容.
     */
    private fun setupContent() {
        val container = rootView.findViewById<ViewGroup>(R.id.container)
        // If the container is missing, the page still loads but is not shown.
        container?.addView(contentPresenter.getView(), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The URL is loaded even when no container was found.
        contentPresenter.loadUrl(TEENAGE_URL)
    }

    companion object {
        private const val KEY_BAN = "ban"
        private const val TEENAGE_URL = "https://app.portal.example/app/youngsters"
    }
}
