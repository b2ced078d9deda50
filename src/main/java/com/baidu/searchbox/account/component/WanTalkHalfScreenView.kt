/*
 * Builds a half-screen login panel. It inflates a layout, sets up the embedded login view, and
 * fills the agreement check box with three tappable links. Each link opens an in-app browser
 * scheme. The constructor stores the dialog listener before initView runs, so binding can pass
 * that listener on to the login view. While the login view shows its check-code step, the
 * surrounding icons, privacy row and check box are hidden, and they return when that step hides.
 * Dialog close and login results go to the stored dialog listener.
 */
package com.baidu.searchbox.account.component

import com.wantalk.dralatec.R

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.baidu.android.app.account.BoxLoginBridge
import com.baidu.searchbox.account.ISmsLoginViewListener
import login.OneKeyLoginResult
import org.json.JSONObject
import java.net.URLEncoder

class WanTalkHalfScreenView(
    context: Context,
    config: AccountDialogConfig?,
    listener: BoxLoginBridge.LoginDialogListener?
) : FrameLayout(context) {

    private var closeButton: ImageView? = null
    private var secondaryIcon: ImageView? = null
    private var tertiaryIcon: ImageView? = null
    private var loginView: WanTalkLoginView? = null
    private var privacyView: View? = null
    private var agreementCheckBox: WanTalkAgreementCheckBox? = null
    /**
     * Only applyConfig writes this field.
     */
    var mConfig: AccountDialogConfig? = null
    var boxOneKeyLoginResult: OneKeyLoginResult? = null
    /**
     * Both values go to the dialog listener through notifyLoginResult; the view type starts at 1.
     */
    var loginStyle: Int = 0
    var mLoginViewType: Int = 1
    private var loginDialogListener: BoxLoginBridge.LoginDialogListener? = null

    init {
        // This assignment must come before initView, because bindLoginViewListeners passes this
        // field to the login view.
        loginDialogListener = listener
        initView(R.layout.account_auth_wt_half_screen_view)
        applyConfig(config, true)
    }

    private fun initView(layoutId: Int) {
        // attachToRoot true adds the inflated views directly to this frame, so the findViewById
        // lookups below find them.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true)
        closeButton = findViewById(R.id.agree_btn)
        secondaryIcon = findViewById(R.id.float_icon)
        tertiaryIcon = findViewById(R.id.plus_icon)
        loginView = findViewById(R.id.mobile_number_login_view)
        privacyView = findViewById(R.id.auth_content_open_account_privacy_ll)
        // Tapping the privacy row closes the dialog through closeLoginDialog.
        privacyView?.setOnClickListener { handleCloseClick(it) }
        agreementCheckBox = findViewById(R.id.agree_protocol_checkbox_login)
        val agreementText = buildAgreementText(getContext())
        agreementText?.apply {
            // Recolor each link and drop its underline
            for (span in getSpans(0, length, URLSpan::class.java)) {
                // The extra span covers the same range as each URL span and changes only how the
                // text is drawn, so the link is colored and not underlined. The URL span still
                // handles taps.
                setSpan(object : UnderlineSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = getContext().resources.getColor(R.color.account_wt_agreement_link_color)
                        ds.isUnderlineText = false
                    }
                }, getSpanStart(span), getSpanEnd(span), 0)
            }
        }
        agreementCheckBox?.agreementTextView?.text = agreementText
        // A highlight color of 0 is fully transparent, so a tapped link gets no visible highlight.
        agreementCheckBox?.agreementTextView?.highlightColor = 0
        // Without LinkMovementMethod the URL spans would draw but would not respond to taps.
        agreementCheckBox?.agreementTextView?.movementMethod = LinkMovementMethod.getInstance()
        agreementCheckBox?.checkBoxView?.visibility = VISIBLE
        agreementCheckBox?.visibility = VISIBLE
        bindLoginViewListeners()
    }

    private fun bindLoginViewListeners() {
        loginView?.setSmsLoginViewListener(object : ISmsLoginViewListener {
            // All five surrounding views are hidden together and restored together in
            // onCheckCodeViewHide.
            override fun onCheckCodeViewShow() {
                closeButton?.visibility = GONE
                secondaryIcon?.visibility = GONE
                tertiaryIcon?.visibility = GONE
                privacyView?.visibility = GONE
                agreementCheckBox?.visibility = GONE
            }

            override fun onCheckCodeViewHide() {
                closeButton?.visibility = VISIBLE
                secondaryIcon?.visibility = VISIBLE
                tertiaryIcon?.visibility = VISIBLE
                privacyView?.visibility = VISIBLE
                agreementCheckBox?.visibility = VISIBLE
            }

            override fun onRegister() {
            }

            override fun onResult(result: Int) {
            }
        })
        loginView?.setChangePhoneNumberBtnOnClickCallback { }
        loginView?.setLoginDialogListener(loginDialogListener)
        // The intercept returns false and shows the tip while the box is unchecked, and returns
        // true once it is checked.
        loginView?.setPrivacyAgreementIntercept { handleBackKey(it) }
        loginView?.setInputViewTextChangeCallback(InputTextCallback(this))
    }

    private fun applyConfig(config: AccountDialogConfig?, enabled: Boolean) {
        mConfig = config
    }

    /**
     * The three scheme links fill the string resource's format arguments in order. Html.fromHtml
     * then turns the markup into spans. The safe cast gives null if the result is not a Spannable,
     * and initView handles that with its null-safe apply.
     */
    private fun buildAgreementText(context: Context): Spannable? {
        val resources = context.resources
        val userAgreement = buildWebUrl(
            "示例用户协议",
            "https://account.example/passport/agreement?adapter=3"
        )
        val privacyPolicy = buildWebUrl(
            "隐私政策",
            URLEncoder.encode(
                "https://account.example/passport/agreement?personal=1&adapter=3",
                "UTF-8"
            )
        )
        val childrenPolicy = buildWebUrl(
            "儿童个人信息保护声明",
            "https://privacy.example/policy/children-privacy-policy/index.html"
        )
        val formatted = resources.getString(
            R.string.account_wt_agree_read_and_accept,
            userAgreement,
            privacyPolicy,
            childrenPolicy
        )
        return Html.fromHtml(formatted) as? Spannable
    }

    /**
     * The result is the fixed scheme prefix followed by params= and the JSON object's text holding
     * title, url and topbar set to "1". The JSON is appended without URL encoding.
     */
    private fun buildWebUrl(title: String, url: String): String {
        val json = JSONObject()
        json.put("title", title)
        json.put("url", url)
        json.put("topbar", "1")
        return "wantalkwanhua://newbrowse/open?params=$json"
    }

    private fun handleCloseClick(view: View) {
        closeLoginDialog()
    }

    private fun handleBackKey(keyCode: Int): Boolean {
        if (AccountAgreementCheckBox.isUnchecked(agreementCheckBox)) {
            agreementCheckBox?.showUncheckedTip()
            return false
        }
        return true
    }

    private fun closeLoginDialog() {
        // The same fixed arguments are sent whichever control triggered the close.
        loginDialogListener?.onDialogClose(0, false, false, -1, 0)
    }

    fun notifyLoginResult() {
        // The first argument is always 1; the view type and style come from the public fields.
        loginDialogListener?.onLoginResult(1, mLoginViewType, loginStyle)
    }

    fun resetLoginView() {
        // The login view is reset first and then refreshed.
        loginView?.reset()
        loginView?.refresh()
    }

    fun onShow() {
    }

    fun onHide() {
    }

    /**
     * Used as the login view's text-change callback. It holds the outer view so it can reach the
     * private tertiaryIcon. Empty input shows the disabled clear background, and any other text
     * shows the enabled one.
     */
    private class InputTextCallback(
        private val owner: WanTalkHalfScreenView
    ) : Function1<String, Unit> {
        override fun invoke(text: String) {
            if (text.isEmpty()) {
                owner.tertiaryIcon?.setBackgroundResource(R.drawable.account_auth_wt_icon_clear_disabled)
            } else {
                owner.tertiaryIcon?.setBackgroundResource(R.drawable.account_auth_wt_icon_clear)
            }
        }
    }
}
