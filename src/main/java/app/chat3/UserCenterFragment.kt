package app.chat3

import debug.DebugSwitch
import navigation.ExtraNavigator
import com.wantalk.dralatec.R

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.account.AccountServiceLocator
import appcontext.AppContextHolder
import app.im.UnreadCountNotifier
import app.model.UserInfo
import app.popup.AnchorPopup
import app.profile.network.ProfileNetCenter
import app.prompt.PromptStore
import app.stats.UbcEventLogger
import chat.links.buildNewBrowseUrlWithBars
import chat.links.getFeedbackUrl
import com.baidu.android.util.android.ActivityUtils
import com.baidu.dralatec.home.settings.AboutActivity
import com.baidu.dralatec.home.settings.PrivacyActivity
import com.baidu.dralatec.personal.character.CharacterManagerActivity
import com.baidu.dralatec.profile.view.UserProfileHeaderView
import com.baidu.sapi2.PassportSDK
import com.baidu.sapi2.SapiAccountManager
import com.baidu.sapi2.dto.AccountCenterDTO
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.searchbox.unitedscheme.SchemeRouter
import org.json.JSONObject
import ui.ServiceLocator

/**
 * The "my" tab: the user's profile header, the number of their characters, and the entries to
 * account settings, feedback, privacy and about. The profile comes from /api/dralatec/user/home.
 */
class UserCenterFragment : Fragment(), View.OnClickListener {
    private var extraItem: View? = null

    /** True while a profile request is in flight. */
    var mDataLoaded = false
    var mProfileHeader: UserProfileHeaderView? = null

    private var countText: TextView? = null
    private var characterItem: View? = null
    private var accountItem: View? = null
    private var feedbackItem: View? = null
    private var privacyItem: View? = null
    private var aboutItem: View? = null
    private var fansCount = 0
    private var tipView: View? = null
    private var exitPopup: AnchorPopup? = null

    /** Falls back to the application context while the fragment is detached. */
    val safeContext: Context
        get() = context ?: AppContextHolder.getAppContext()

    private val netCenter by lazy(HeaderModelFactory(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_my, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mProfileHeader = view.findViewById(R.id.user_info_layout)
        countText = view.findViewById(R.id.count_text)
        characterItem = view.findViewById(R.id.my_character)
        accountItem = view.findViewById(R.id.my_account_setting)
        feedbackItem = view.findViewById(R.id.my_feedback)
        privacyItem = view.findViewById(R.id.my_privacy_item)
        aboutItem = view.findViewById(R.id.my_about)
        tipView = view.findViewById(R.id.tip_content)
        listOf(tipView, characterItem, accountItem, feedbackItem, privacyItem, aboutItem).forEach { it?.setOnClickListener(this) }
        view.findViewById<View>(R.id.my_feedback_setting)?.visibility = View.GONE
        // The extra row (the debug menu) is shown only while the debug switch is on, as on the my page.
        extraItem = view.findViewById<View>(R.id.my_extra_item)?.also {
            it.visibility = if (DebugSwitch.isEnabled()) View.VISIBLE else View.GONE
            it.setOnClickListener(this)
        }
        countText?.text = "0"
        loadProfile()
    }

    /** Loads the logged-in user's profile; a logged-out user only gets the placeholder header. */
    fun loadProfile() {
        if (mDataLoaded) return
        val uk = accountManager()?.boxAccount?.uk
        if (uk.isNullOrEmpty() || !AccountServiceLocator.get().isLogin()) {
            refreshUserInfo()
            return
        }
        mDataLoaded = true
        netCenter.requestUserHome(uk, ProfileDataListener(this))
    }

    /** Keeps the server's create-character scheme for the create button. */
    fun setCachedUk(createCharacterScheme: String) {
        PromptStore.saveCharacterScheme(createCharacterScheme)
    }

    /** Keeps the server's create-theater scheme for the create button. */
    fun setCachedName(createTheaterScheme: String) {
        PromptStore.saveTheaterScheme(createTheaterScheme)
    }

    fun bindUserProfile(user: UserInfo) {
        mProfileHeader?.nickname?.text = user.displayName
        mProfileHeader?.avatar?.setImageURI(user.avatar)
    }

    /** The number of the user's characters; above 10000 a short text stands for it. */
    fun setMessageCount(count: Int) {
        countText?.text = if (count > 10000) safeContext.getString(R.string.my_count_over_10000) else count.toString()
    }

    fun setFansCount(count: Int) {
        fansCount = count
    }

    /** Unread mail shows as a dot on the "my" tab. */
    fun setBadgeCount(count: Int) {
        UnreadCountNotifier.instance.setInteractionCount(count)
    }

    /** Shows what the account manager knows, or placeholders when nobody is logged in. */
    fun refreshUserInfo() {
        mDataLoaded = false
        countText?.text = "0"
        val account = accountManager()?.boxAccount
        if (account != null && AccountServiceLocator.get().isLogin()) {
            mProfileHeader?.nickname?.text = account.nickname
        } else {
            mProfileHeader?.nickname?.text = "-"
        }
    }

    fun reportMyPageShow() {
        loadProfile()
        UbcEventLogger.sendShowEvent(
            page = "my_page",
            ext = JSONObject().put("session_id", UbcEventLogger.getSessionId())
        )
    }

    override fun onClick(v: View?) {
        when (v) {
            characterItem -> {
                activity?.let { CharacterManagerActivity.start(it) }
                logClick("my_character")
            }
            accountItem -> {
                openAccountCenter()
                logClick("account_management")
            }
            feedbackItem -> {
                SchemeRouter.a(context, buildNewBrowseUrlWithBars(getFeedbackUrl(), "full", "back", false, 1, 0, getString(R.string.my_feedback)))
                logClick("feedback")
            }
            privacyItem -> {
                activity?.let { ActivityUtils.startActivitySafely(it, Intent(it, PrivacyActivity::class.java)) }
                logClick("privacy")
            }
            aboutItem -> {
                activity?.let { ActivityUtils.startActivitySafely(it, Intent(it, AboutActivity::class.java)) }
                logClick("about_us")
            }
            extraItem -> ExtraNavigator.open(activity)
            tipView -> tipView?.let { showExitPopup(it) }
        }
    }

    /** The tip at the top opens the popup whose item logs out once confirmed. */
    private fun showExitPopup(anchor: View) {
        exitPopup = exitPopup ?: AnchorPopup(safeContext, accountManager()?.boxAccount?.uk ?: "")
        exitPopup?.showAtAnchor(anchor)
    }

    private fun openAccountCenter() {
        val session = SapiAccountManager.getInstance().session ?: return
        val dto = AccountCenterDTO()
        dto.bduss = session.bduss
        dto.handleLogin = true
        PassportSDK.getInstance().loadAccountCenter(SettingsAccountCallback(this), dto)
    }

    private fun accountManager(): BoxAccountManager? =
        ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)

    companion object {
        @JvmStatic
        fun logClick(item: String) {
            MyPageStats.trackItemClick(item)
        }
    }
}
