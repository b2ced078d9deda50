// Stands in for the sign-in SDK's phone-number login view, which no registry serves: the number
// typed in is the account that the sign-in stand-in (BoxAccountManager) logs in; no code is sent.
package com.baidu.searchbox.account.component

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import com.baidu.android.app.account.BoxLoginBridge
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.searchbox.account.ILoginResultListener
import com.baidu.searchbox.account.ISmsLoginViewListener
import com.wantalk.dralatec.R
import ui.ServiceLocator

/**
 * A vertical column with a phone-number field above a login button. Callers plug in behaviour
 * through the setters, and any hook left null is skipped by the safe calls.
 */
class WanTalkLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Public, so a host can style or measure these views directly.
     */
    val phoneInput: EditText = EditText(context)
    val loginButton: Button = Button(context)
    private var smsLoginViewListener: ISmsLoginViewListener? = null
    private var loginDialogListener: BoxLoginBridge.LoginDialogListener? = null
    /**
     * Called with 0 before each login attempt. Only an explicit false stops the login.
     */
    private var privacyIntercept: ((Int) -> Boolean)? = null
    private var textChangeCallback: ((String) -> Unit)? = null
    private var changePhoneCallback: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        phoneInput.id = R.id.account_login_phone_input
        phoneInput.inputType = InputType.TYPE_CLASS_PHONE
        phoneInput.setHint(R.string.account_login_phone_hint)
        // After each edit, the whole field goes to the text-change callback, or an empty string
        // when the Editable is null.
        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                textChangeCallback?.invoke(s?.toString() ?: "")
            }
        })
        loginButton.id = R.id.account_login_button
        loginButton.setText(R.string.account_login_button)
        // Taps go straight to login(), which runs its checks in order.
        loginButton.setOnClickListener { login() }
        addView(phoneInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loginButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The privacy check comes first; a blank number is refused; else the number's account logs in. */
    private fun login() {
        // With no intercept set, the call yields null, and null == false is false, so login goes
        // ahead.
        if (privacyIntercept?.invoke(0) == false) return
        // The number is trimmed so that one made only of spaces, such as "  ", counts as blank and
        // only shows the hint as a toast.
        val phone = phoneInput.text.toString().trim()
        if (phone.isEmpty()) {
            Toast.makeText(context, R.string.account_login_phone_hint, Toast.LENGTH_SHORT).show()
            return
        }
        // The service is looked up on every tap rather than kept in a field.
        val manager: BoxAccountManager = ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)
        // Both listeners hear the same result code. The dialog listener also gets the phone view
        // type 1 and a login style of 0.
        manager.phoneLogin(phone, ILoginResultListener { result ->
            smsLoginViewListener?.onResult(result)
            loginDialogListener?.onLoginResult(result, LOGIN_VIEW_TYPE_PHONE, 0)
        })
    }

    fun setSmsLoginViewListener(listener: ISmsLoginViewListener?) {
        smsLoginViewListener = listener
    }

    fun setChangePhoneNumberBtnOnClickCallback(callback: () -> Unit) {
        changePhoneCallback = callback
    }

    fun setLoginDialogListener(listener: BoxLoginBridge.LoginDialogListener?) {
        loginDialogListener = listener
    }

    fun setPrivacyAgreementIntercept(intercept: (Int) -> Boolean) {
        privacyIntercept = intercept
    }

    fun setInputViewTextChangeCallback(callback: (String) -> Unit) {
        textChangeCallback = callback
    }

    /** Empties the number. */
    fun reset() {
        // Setting the text also fires afterTextChanged, so the text-change callback receives an
        // empty string.
        phoneInput.setText("")
    }

    /** Back to the number step: the check-code step is never shown here. */
    fun refresh() {
        smsLoginViewListener?.onCheckCodeViewHide()
    }

    companion object {
        /**
         * The view type sent with every result this view reports to the dialog listener.
         */
        const val LOGIN_VIEW_TYPE_PHONE = 1
    }
}
