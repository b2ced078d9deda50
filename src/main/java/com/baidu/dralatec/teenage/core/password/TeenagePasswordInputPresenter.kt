/*
 * Drives a teenage-mode password entry screen that either sets or verifies a password, depending
 * on a MODE read from the launching intent. onIntentReceived stores the mode and then calls
 * bindViews, which sets the title, the optional forgot-password link and the confirm button's
 * click handling. The captcha input enables the confirm view once input is complete, and a click
 * submits the input through requestResetPassword or requestSetPassword. Each submit shows loading,
 * and every callback path calls hideLoading before toasting or handing off to PasswordLauncher.
 */
package com.baidu.dralatec.teenage.core.password

import com.wantalk.dralatec.R

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.baidu.dralatec.teenage.core.widget.TeenageConfirmView
import com.baidu.dralatec.widget.CaptchaInputView
import app.teenager.requestResetPassword
import app.teenager.requestSetPassword
import app.value.ValueLabel as ErrorResult
import me0.PasswordLauncher
import presenter.BasePresenter
import ralvatec.showToastResource
import ralvatec.startPasswordRetrieve
import re0.SetSecretData as SetPasswordResult
import re0.VerifyResultCodec

internal class TeenagePasswordInputPresenter(
    private val context: Context,
    private val rootView: View
) : BasePresenter(context, rootView) {

    /**
     * The view is looked up on first access rather than at construction, so rootView must already
     * hold the inflated layout by then.
     */
    private val captchaInputLazy = lazy {
        rootView.findViewById<CaptchaInputView>(R.id.captcha_input_view)
    }
    private val captchaInputView get() = captchaInputLazy.value

    private val confirmViewLazy = lazy {
        // The label is set once, on the first access through confirmView.
        rootView.findViewById<TeenageConfirmView>(R.id.confirm_view).apply {
            setText(R.string.teenage_id_next_step)
        }
    }

    private val confirmView get() = confirmViewLazy.value

    /**
     * Stays SET unless the intent carries a MODE extra.
     */
    private var mode: MODE = MODE.SET

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // A null intent or a missing or non-MODE extra finishes the screen and returns early, so
        // bindViews never runs and no listeners are attached.
        val mode = intent?.getSerializableExtra("mode")
        if (mode is MODE) {
            this.mode = mode
        } else {
            finish()
            return
        }
        bindViews()
    }

    override fun onResume() {
        super.onResume()
        captchaInputView.showKeyboard()
    }

    override fun onPause() {
        super.onPause()
        captchaInputView.hideKeyboard()
    }

    private fun bindViews() {
        val title = rootView.findViewById<TextView>(R.id.active_title)
        val forgotView = rootView.findViewById<TextView>(R.id.set_password_forgotten)
        when (mode) {
            MODE.SET -> {
                title.setText(R.string.teenage_id_set_password)
                forgotView.visibility = View.GONE
            }
            MODE.VERIFY -> {
                title.setText(R.string.teenage_id_verify_existed_password)
                // Whole text takes one colour, then a span recolours the highlighted suffix.
                forgotView.setTextColor(forgotView.resources.getColor(R.color.search_relative_word_bdreader))
                val forgotPassword = forgotView.resources.getString(R.string.teenage_password_input_forgot_highlight)
                val forgotButtonText = StringBuilder(forgotView.resources.getString(R.string.teenage_id_forgot_password_or))
                forgotButtonText.append(forgotPassword)
                val spannableString = SpannableString(forgotButtonText)
                val colorSpan = ForegroundColorSpan(forgotView.resources.getColor(R.color.text_sfbtn_normal_bdreader))
                // The span covers just the appended suffix: a 6-character prefix plus a
                // 4-character highlight gives a length of 10 and a span from 6 to 10.
                spannableString.setSpan(
                    colorSpan,
                    forgotButtonText.length - forgotPassword.length,
                    forgotButtonText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                forgotView.text = spannableString
                forgotView.visibility = View.VISIBLE
                forgotView.setOnClickListener {
                    startPasswordRetrieve(forgotView.context)
                }
            }
            else -> {
            }
        }
        // The second callback argument is ignored; only the finished flag drives the button state.
        captchaInputView.setInputCallback { isInputFinishCallBack, _ ->
            confirmView.setConfirmEnabled(isInputFinishCallBack)
        }
        confirmView.apply {
            // Starts disabled until the input callback reports complete input.
            setConfirmEnabled(false)
            setOnClickListener {
                when (mode) {
                    MODE.SET -> {
                        submitSetPassword()
                    }
                    MODE.VERIFY -> {
                        submitVerifyPassword()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun showErrorToast() {
        hideLoading()
        showToastResource(context, R.string.teenage_id_unknown_error)
    }

    private fun showSetPasswordFailure(result: SetPasswordResult) {
        hideLoading()
        val payload = result.payload
        // The result's payload is decoded by VerifyResultCodec and passed on to
        // PasswordLauncher.onPasswordSet.
        PasswordLauncher.onPasswordSet(context, VerifyResultCodec.decode(payload))
    }

    private fun showVerifyFailure(error: ErrorResult) {
        hideLoading()
        val captchaInputView = this.captchaInputView
        // The input is marked as an error and the keyboard reopened so the user can retype at
        // once.
        captchaInputView.setError()
        captchaInputView.showKeyboard()
        // Only value 430 selects the password-incorrect message; any other value falls back to the
        // unknown-error text.
        val toastStringId = if (error.value == 430) {
            R.string.teenage_id_password_incorrect
        } else {
            R.string.teenage_id_unknown_error
        }
        showToastResource(context, toastStringId)
    }

    private fun openForgotPassword() {
        hideLoading()
        PasswordLauncher.onPasswordVerified(context)
    }

    private fun submitSetPassword() {
        val input = captchaInputView.getInput()
        // Empty input returns before showLoading, so no loading state is left to clear.
        if (input.isEmpty()) {
            return
        }
        showLoading()
        // The first callback receives a SetPasswordResult and the second takes no argument; both
        // begin by hiding loading.
        requestResetPassword(input, {
            showSetPasswordFailure(it)
        }, {
            showErrorToast()
        })
    }

    private fun submitVerifyPassword() {
        val input = captchaInputView.getInput()
        if (input.isEmpty()) {
            return
        }
        showLoading()
        // Here the first callback opens the verified handoff, while the second receives the
        // ErrorResult shown to the user.
        requestSetPassword(input, {
            openForgotPassword()
        }, {
            showVerifyFailure(it)
        })
    }

    enum class MODE {
        SET,
        VERIFY
    }

    companion object
}
