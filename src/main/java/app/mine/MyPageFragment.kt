/*
 * Shows the signed-in user's personal page: a profile header, a count label and a list of menu
 * rows that each open another screen or web page and record a click statistic. After the view is
 * created, the status-bar spacer and rows are bound, then user info is requested through a lazily
 * built presenter with a UserInfoCallback that holds this fragment. The isRequesting flag makes
 * refreshIfIdle skip a new request while one is marked as running; refreshUserInfo clears it. The
 * fragment registers for ChatRefreshEvent in onResume and unregisters in onDestroy, and each event
 * resets the header and count from the current account state.
 */
package app.mine

import com.wantalk.dralatec.R

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.baidu.android.util.android.ActivityUtils
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.sapi2.PassportSDK
import com.baidu.sapi2.SapiAccountManager
import com.baidu.sapi2.dto.AccountCenterDTO
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.dralatec.home.settings.AboutActivity
import com.baidu.dralatec.home.settings.PrivacyActivity
import com.baidu.dralatec.personal.character.CharacterManagerActivity
import com.baidu.dralatec.profile.view.UserProfileHeaderView
import app.chat3.MyPageStats
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import chat.links.buildNewBrowseUrlWithBars
import chat.links.getEntryPathUrl
import chat.links.getFeedbackUrl
import chat.popup.ChatTipPopupWindow
import click.ClickGuard
import debug.DebugSwitch
import event.ChatRefreshEvent
import feedback.FeedbackHelper
import model.UserInfoModel
import navigation.ExtraNavigator
import profile.UserInfoPresenter
import appcontext.AppContextHolder
import ui.ServiceLocator
import settings.AppSettings
import stats.StatHelper
import org.json.JSONObject

class MyPageFragment : Fragment(), View.OnClickListener {

    private var argParam1: String? = null
    private var argParam2: String? = null
    private var tipView: View? = null
    private var statusBarView: View? = null
    private var guideController: ChatTipPopupWindow? = null
    private var profileHeader: UserProfileHeaderView? = null
    private var characterItem: RelativeLayout? = null
    private var countText: TextView? = null
    private var accountItem: RelativeLayout? = null
    private var feedbackItem: RelativeLayout? = null
    private var feedbackSettingItem: RelativeLayout? = null
    private var privacyItem: RelativeLayout? = null
    private var aboutItem: RelativeLayout? = null
    private var extraItem: RelativeLayout? = null
    /**
     * Assigned on every requestUserInfo call, which onViewCreated makes before the tip can be
     * tapped; reading it before that first call throws UninitializedPropertyAccessException. It
     * holds an empty string when no account uk is available.
     */
    private lateinit var masterUk: String
    /**
     * Set true when a fetch starts; within this class only refreshUserInfo sets it back to false.
     */
    private var isRequesting = false

    companion object {
        internal val stats: MyPageStats = MyPageStats
    }

    /**
     * The presenter is built by PresenterFactory on the first read of presenter, and later reads
     * reuse that same instance.
     */
    private val presenterLazy = lazy { PresenterFactory(this).create() }
    val presenter: UserInfoPresenter by presenterLazy
    
    /**
     * Falls back to the application context when the fragment is not attached, so callers always
     * get a non-null Context.
     */
    fun getSafeContext(): Context = context ?: AppContextHolder.getAppContext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            argParam1 = it.getString("param1")
            argParam2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        BdEventBus.default.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Events are delivered to onChatRefresh while registered; the matching unregister happens
        // in onDestroy, not onPause.
        BdEventBus.default.register(this, ChatRefreshEvent::class.java) { onChatRefresh(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before the first request so the fields that setCountText and bindUser
        // write to are already set.
        initStatusBar(view)
        initViews(view)
        requestUserInfo()
    }

    private fun initStatusBar(view: View) {
        val statusBarHeight = DeviceUtils.ScreenInfo.getStatusBarHeight()
        
        statusBarView = view.findViewById(R.id.user_statusbar_holder)
        
        // The spacer takes the title-bar height and is pushed down by the status-bar height; with
        // a 72 px status bar and a 144 px title bar it spans 72 to 216 px.
        // FrameLayout.LayoutParams assumes the holder's parent is a FrameLayout.
        val height = resources.getDimensionPixelSize(R.dimen.native_title_bar_default_height)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        params.topMargin = statusBarHeight
        statusBarView?.layoutParams = params
        
        tipView = view.findViewById(R.id.tip_content)
        tipView?.visibility = View.VISIBLE
        // Taps go through onTipClick, which drops taps on a hidden tip and fast repeated taps.
        tipView?.setOnClickListener { onTipClick(it) }
    }

    private fun initViews(view: View) {
        profileHeader = view.findViewById(R.id.user_info_layout)
        characterItem = view.findViewById(R.id.my_character)
        // The count label is looked up inside the character row, not the whole page.
        countText = characterItem?.findViewById(R.id.count_text)
        accountItem = view.findViewById(R.id.my_account_setting)
        feedbackItem = view.findViewById(R.id.my_feedback)
        feedbackSettingItem = view.findViewById(R.id.my_feedback_setting)
        privacyItem = view.findViewById(R.id.my_privacy_item)
        aboutItem = view.findViewById(R.id.my_about)
        extraItem = view.findViewById(R.id.my_extra_item)
        
        characterItem?.setOnClickListener(this)
        accountItem?.setOnClickListener(this)
        feedbackItem?.setOnClickListener(this)
        feedbackSettingItem?.setOnClickListener(this)
        privacyItem?.setOnClickListener(this)
        aboutItem?.setOnClickListener(this)
        extraItem?.setOnClickListener(this)
        
        // The feedback-setting row stays hidden in every case, while the extra row is shown only
        // when DebugSwitch is enabled.
        feedbackSettingItem?.visibility = View.GONE
        extraItem?.visibility = View.GONE
        if (DebugSwitch.isEnabled()) {
            extraItem?.visibility = View.VISIBLE
        }
        
        applyNumberFont()
        countText?.text = "0"
    }
    
    private fun applyNumberFont() {
        // Any Throwable, such as a missing font asset, leaves countText with its default typeface.
        try {
            val fontPath = "font/bd_num.ttf"
            val typeface = Typeface.createFromAsset(context?.assets, fontPath)
            countText?.typeface = typeface
        } catch (e: Throwable) {
            // keep the default typeface when the font cannot be loaded
        }
    }

    fun requestUserInfo() {
        // The nullable cast turns a missing service or account into an empty uk instead of a
        // crash.
        val boxAccountManager = ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE) as BoxAccountManager?
        masterUk = boxAccountManager?.boxAccount?.uk ?: ""
        
        // The fetch is skipped only when both checks fail; an empty uk with the settings still
        // reporting logged in goes ahead and fetches with "".
        if (masterUk.isEmpty() && !AppSettings.getInstance().isLoggedIn()) {
            onNotLoggedIn()
            return
        }
        
        isRequesting = true
        presenter.fetchUserInfo(masterUk, UserInfoCallback(this))
    }

    /**
     * Does nothing while a request is flagged or when the fragment is not added to an activity.
     */
    fun refreshIfIdle() {
        if (isRequesting) return
        if (isAdded) {
            requestUserInfo()
        }
    }

    private fun onTipClick(clickedView: View) {
        if (clickedView.visibility != View.VISIBLE) return
        if (ClickGuard.isFastClick()) return
        showGuide()
    }

    private fun showGuide() {
        // The popup is created once with the masterUk current at first use and reused afterwards,
        // so a later change of masterUk does not reach it.
        guideController = guideController ?: ChatTipPopupWindow(getSafeContext(), masterUk)
        tipView?.let { guideController?.showAtAnchor(it) }
    }

    /**
     * Refreshes first, then logs a "my_page" event carrying the current session id.
     */
    fun onPageShow() {
        refreshIfIdle()
        val ext = JSONObject().apply {
            put("session_id", StatHelper.getSessionId())
        }
        StatHelper.onEvent(page = "my_page", ext = ext)
    }

    fun setCountText(count: Int) {
        // The limit is strict: 10000 shows "10000", while 10001 shows the fixed over-10000 string.
        if (count > 10000) {
            countText?.text = getSafeContext().getString(R.string.my_count_over_10000)
        } else {
            countText?.text = count.toString()
        }
    }

    private fun onChatRefresh(event: ChatRefreshEvent) {
        refreshUserInfo()
    }

    fun refreshUserInfo() {
        // Clearing the flag lets the next refreshIfIdle start a fetch, and the count goes back to
        // "0" until setCountText runs again.
        isRequesting = false
        countText?.text = "0"
        if (AppSettings.getInstance().isLoggedIn()) {
            val account = (ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE) as BoxAccountManager).boxAccount
            profileHeader?.nickname?.text = account?.nickname
            profileHeader?.avatar?.setImageURI(account?.portrait)
        } else {
            profileHeader?.nickname?.text = "-"
            // When logged out, the nickname shows "-" and the avatar gets a controller for an
            // empty Uri, which replaces any earlier image.
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(android.net.Uri.EMPTY).build()
            profileHeader?.avatar?.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .build()
        }
    }

    fun bindUser(user: UserInfoModel) {
        profileHeader?.nickname?.text = user.nickname
        profileHeader?.avatar?.setImageURI(user.avatar)
    }

    override fun onClick(v: View?) {
        // Rows are matched by reference. Both feedback rows log the same "feedback" item, and the
        // extra row logs nothing.
        if (v == characterItem) {
            activity?.let {
                CharacterManagerActivity.start(it)
            }
            MyPageFragment.stats.trackItemClick("my_character")
        } else if (v == accountItem) {
            // Only the account row applies the double-click guard before opening.
            if (ClickGuard.isFastDoubleClick()) return
            openAccountCenter()
            MyPageFragment.stats.trackItemClick("account_management")
        } else if (v == feedbackItem) {
            val url = getFeedbackUrl()
            val barTitle = getString(R.string.my_feedback)
            // Both web rows pass the same bar options to buildNewBrowseUrlWithBars; only the URL
            // and the bar title differ.
            val processedUrl = buildNewBrowseUrlWithBars(url, "full", "back", false, 1, 0, barTitle)
            SchemeRouter.a(context, processedUrl)
            MyPageFragment.stats.trackItemClick("feedback")
        } else if (v == feedbackSettingItem) {
            val url = getEntryPathUrl()
            val barTitle = getString(R.string.setting_feedback_title)
            val processedUrl = buildNewBrowseUrlWithBars(url, "full", "back", false, 1, 0, barTitle)
            SchemeRouter.a(context, processedUrl)
            MyPageFragment.stats.trackItemClick("feedback")
            // Unlike the plain feedback row, this row also calls FeedbackHelper.report after
            // routing.
            FeedbackHelper().report()
        } else if (v == privacyItem) {
            val intent = Intent(context, PrivacyActivity::class.java)
            // The screen opens only while an activity is attached; otherwise only the click is
            // logged.
            activity?.let { ActivityUtils.startActivitySafely(it, intent) }
            MyPageFragment.stats.trackItemClick("privacy")
        } else if (v == aboutItem) {
            val intent = Intent(context, AboutActivity::class.java)
            activity?.let { ActivityUtils.startActivitySafely(it, intent) }
            MyPageFragment.stats.trackItemClick("about_us")
        } else if (v == extraItem) {
            ExtraNavigator.open(activity)
        }
    }

    private fun openAccountCenter() {
        val dto = AccountCenterDTO()
        val session = SapiAccountManager.getInstance().session
        // Without a Passport session the account center is not loaded, and onNotLoggedIn is called
        // instead.
        if (session == null) {
            onNotLoggedIn()
            return
        }
        dto.bduss = SapiAccountManager.getInstance().session?.bduss
        dto.handleLogin = true
        // AccountCenterHandler receives this fragment together with a DTO carrying the session
        // bduss and handleLogin set to true.
        PassportSDK.getInstance().loadAccountCenter(AccountCenterHandler(this), dto)
    }
    
    private fun onNotLoggedIn() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared each time the view is destroyed, while the fragment itself may live
        // on.
        clearCache()
    }

    fun clearCache() {
        cacheMap.clear()
    }

    private val cacheMap = mutableMapOf<Any, Any>()
}
