/*
 * Builds and runs the landing screen for one character. handleIntent reads the character and some
 * flags from the launching Intent, then setupViews adds each lazily built part to rootView with
 * ConstraintLayout constraints. Most parts are created on first access by provider objects that
 * get this controller, and the callbacks handed to those parts send events back here. Shared
 * fields such as character, loggedIn, inputEnabled and autoShowTheaters steer the layout and what
 * happens on resume, login and visibility changes. setInputEnabled and setLandingSource must be
 * called before handleIntent, because setupViews reads them while building views.
 */
package app.chat.landing

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.callback6.CallbackHelper
import app.chat2.postChatTextWrapped
import app.input.BottomHintController
import app.input.ChatMessage
import app.input.InputPositionTracker
import app.landing.LandingPresenter
import app.scheme.dispatch2.MenuListener
import app.scheme.dispatch2.NewBrowseDispatcher
import app.stats.UbcEventLogger
import app.theme.config.CharacterInfo
import app.ui.gradient.GradientPanel
import app.ui.view.addViewSafely
import app.screenimg.ScreenImgController
import app.browser3.DetailMenuPresenter
import app.chat.landing4.IxvaTra
import app.chat.landing5.IxvaTraBotInfo
import app.chat.landing5.IxvaTraFullScreenConfig
import chat.landing.edit.LandingEditManager
import chat.landing.more.IxvaTraMoreController
import chat.landing.video.PlaybackView
import chat.landing.video.TheaterBgController
import chat.landing.video.VideoCoverView
import chat.recall.RecallController
import chat.topbar.LandingTopbarController
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.dralatec.chat.landing.bg.widget.IxvaTraBgCharacterView
import com.baidu.wanhua.input.InputMode
import input.fragment.InputFragmentController
import app.link.bridge.LoggerLocator
import org.json.JSONObject

/**
 * rootView hosts most of the added views, and fragmentManager is used only to attach the input
 * fragment into contentContainer.
 */
class IxvaTraController(
    val context: Context,
    val rootView: ConstraintLayout,
    val fragmentManager: FragmentManager,
) {

    /**
     * The concrete type the provider returns decides which branch runs in playEntryAnimation and
     * setupPlayer: TheaterBgController, VideoCoverView, or neither.
     */
    val player: PlaybackView by lazy(ActionBarFactory(this))

    /**
     * Called with null when the Intent carries no usable character. It can only be replaced
     * through setFinishCallback.
     */
    var finishCallback: ((Any?) -> Unit)? = null
        private set
    /**
     * Read by setupChatPanel as the panel's initial welcome-waiting state.
     */
    private var inputEnabled: Boolean = false
    var styleConfig: IxvaTraBotInfo? = null
        private set
    var character: CharacterInfo? = null
        private set
    /** Set while a tip asked the composer to collapse; a passed message check clears it. */
    var pendingCollapse = false
    private var landingSource: String? = null
    var autoShowTheaters: Boolean = false
    /**
     * Holds CallbackHelper.isReady() as it was at handleIntent. onResume compares it with the
     * current value to notice a login that happened while the screen was away.
     */
    private var loggedIn = false
    /**
     * Becomes true only when the character is both a story and sort-first. Nothing in this class
     * resets it to false.
     */
    private var autoPlay = false
    /**
     * Holds the chat panel's view. The generated id lets the view take part in ConstraintLayout
     * constraints.
     */
    val layout: ConstraintLayout by lazy {
        ConstraintLayout(context).apply {
            id = View.generateViewId()
        }
    }
    val titleBar: GradientPanel by lazy(HelperProvider(this))
    val bottomPanel: RecallController by lazy(ModelProvider(this))
    val panel: IxvaTra by lazy(ComponentFactory(this))
    val topBar: LandingTopbarController by lazy(ModeStateProvider(this))
    val actionBar: LandingPresenter by lazy(ViewProvider(this))
    val userProvider: ScreenImgController by lazy(DialogProvider(this))
    val dataSource: DetailMenuPresenter? by lazy(ActivityProvider(this))
    val chatList: LandingEditManager by lazy(EmptyProvider(this))
    val contentContainer: FrameLayout by lazy(FrameLayoutProvider(this))
    val inputController: InputFragmentController by lazy(ItemProvider(this))
    val keyboard: InputPositionTracker by lazy(ServiceProvider(this))
    val composer: BottomHintController by lazy(ControllerProvider(this))
    /**
     * Built eagerly, not lazily, and handed to each dispatcher that registerBrowser creates.
     */
    private val browserListener: MenuListener = ParamsListener(this)
    val recommendPanel: IxvaTraMoreController by lazy(InputStateProvider(this))

    /**
     * With a theater player, the character's remark image slides in bottom to top when
     * isSortFirst, otherwise it shows with NOME. Welcome waiting is cleared here only in the
     * non-animated case, so an animated entry leaves the waiting flag untouched. Any other player
     * type clears the waiting flag at once.
     */
    fun playEntryAnimation() {
        val playerView = player
        if (playerView is TheaterBgController) {
            val animEnabled = character?.isSortFirst() == true
            character?.remark?.let { remark ->
                playerView.showCharacter(
                    uri = remark,
                    animStyle = if (animEnabled) IxvaTraBgCharacterView.AnimStyle.BOTTOM_TO_TOP
                    else IxvaTraBgCharacterView.AnimStyle.NOME,
                )
            }
            if (!animEnabled) {
                panel.setWelcomeWaiting(false)
            }
        } else {
            panel.setWelcomeWaiting(false)
        }
    }

    /**
     * A null character counts as false, and so does isCharacterOnline below.
     */
    fun isCharacterOnline(): Boolean = character?.isStory() == true

    fun isSingleCharacter(): Boolean = character?.isSpecial() == true

    /**
     * The theater flag is read before the null check, so it is set even when the screen then
     * finishes. The as? cast turns a missing extra, or one of another type, into null. Finishing
     * goes through finishCallback, so if no callback is set yet, nothing happens and no views are
     * built.
     */
    fun handleIntent(intent: Intent) {
        autoShowTheaters = intent.getBooleanExtra("auto_show_theaters", false)
        character = intent.getSerializableExtra("character") as? CharacterInfo
        LoggerLocator.getLogger().d("IxvaTra", "onCreate $character")
        if (character == null) {
            finishCallback?.invoke(null)
            return
        }
        loggedIn = CallbackHelper.isReady()
        if (isCharacterOnline() && character?.isSortFirst() == true) {
            autoPlay = true
        }
        setupViews()
        // Logged once views are set up, with an empty id if the character has none.
        UbcEventLogger.sendTypedSourceEvent(
            page = "chat_detail",
            type = "display",
            ext = UbcEventLogger.buildBaseParams(character?.id ?: ""),
        )
    }

    fun onPause() {
        player.pause()
        panel.pause()
        chatList.onPause()
    }

    fun onResume() {
        player.resume()
        panel.resume()
        chatList.onResume()
        // Traces a login made elsewhere: loggedIn false at create, ready now, so
        // updateLoadState(true) enables autofocus and sends the welcome.
        if (!loggedIn && CallbackHelper.isReady()) {
            updateLoadState(true)
        }
    }

    fun initialize() {
        initViews()
    }

    /**
     * Tears down rather than builds: it releases, clears or dismisses each part. Every line reads
     * a lazy property, so a part not built yet is created before it is released.
     */
    fun initViews() {
        releasePlayer()
        releaseTitleBar()
        cleanupChatPanel()
        releaseTopBar()
        releaseChatList()
        stopBottomPanel()
        releaseRecommendPanel()
    }

    /**
     * Disables swipe-back and forces entry input mode. It stores the exitCallBack string, which
     * optString makes empty when absent, then closes the action bar, marks it showing and hides
     * the top bar. exitPage undoes this.
     */
    fun exitWithCallback(params: JSONObject) {
        (context as? BaseActivity)?.setSwipeBackEnabled(false)
        inputController.setInputMode(mode = InputMode.MODE_ENTRY)
        actionBar.setExitCallback(params.optString("exitCallBack"))
        actionBar.close()
        actionBar.setShowing(true)
        topBar.hide()
    }

    fun exitPage() {
        (context as? BaseActivity)?.setSwipeBackEnabled(true)
        // Runs the script stored by exitWithCallback in the panel container before the action bar
        // closes.
        panel.container.loadUrl(actionBar.exitScript, null, false)
        actionBar.close()
        actionBar.setShowing(false)
        topBar.show()
    }

    fun stopBottomPanel() {
        bottomPanel.dismissAll()
    }

    fun releasePlayer() {
        player.release()
    }

    fun cleanupChatPanel() {
        panel.destroy()
    }

    fun releaseChatList() {
        chatList.release()
    }

    fun releaseTitleBar() {
        titleBar.stop()
    }

    fun releaseRecommendPanel() {
        recommendPanel.dismiss()
    }

    fun releaseTopBar() {
        topBar.clear()
    }

    /**
     * Skips only a login while already logged in, so a repeated login does not resend the welcome.
     * Trace: loggedIn false, isLogin true → autofocus on, welcome sent, loggedIn true. A second
     * true does nothing. A false turns autofocus off and sets loggedIn false.
     */
    fun updateLoadState(isLogin: Boolean) {
        if (!isLogin || !loggedIn) {
            inputController.setAutoFocus(autoFocus = isLogin)
            if (isLogin) {
                panel.notifySendWelcome()
            }
            loggedIn = isLogin
        }
    }

    fun applyStateChange(config: IxvaTraFullScreenConfig) {
        // A null config field becomes a null argument, which updateButtonVisible gets unchanged.
        // topBackHidden true becomes showBack false.
        topBar.updateButtonVisible(showBack = config.topBackHidden?.not(), showAction = config.topMenuHidden?.not())
        val hidden = config.bottomHidden
        // The bottom changes only when bottomHidden is set. Input is switched to entry mode first,
        // then the container and the keyboard's input visibility are set together.
        if (hidden != null) {
            if (!keyboard.isEntryMode()) {
                inputController.setInputMode(mode = InputMode.MODE_ENTRY)
            }
            contentContainer.visibility = if (hidden) View.GONE else View.VISIBLE
            keyboard.setInputVisible(!hidden)
        }
    }

    fun setFinishCallback(callback: (Any?) -> Unit) {
        finishCallback = callback
    }

    fun setInputEnabled(enabled: Boolean) {
        inputEnabled = enabled
    }

    fun setLandingSource(source: String?) {
        landingSource = source
    }

    fun setStyleConfig(parsed: IxvaTraBotInfo?) {
        styleConfig = parsed
        // Copies botId into the input fragment's chatInfo.seq, or 0 when no config or botId is
        // given. Nothing is written when chatInfo is null.
        inputController.getFragment().chatInfo?.seq = parsed?.botId ?: 0
    }

    fun showTopBarMenu() {
        LoggerLocator.getLogger().d("IxvaTra", "showTopbarMenu")
        // Passing null for showBack is how the back button is left as it is.
        topBar.updateButtonVisible(showBack = null, showAction = true)
    }

    /**
     * The player goes first so that views added later draw above it. layoutContainer reads
     * topBar.view.id before setupTopBar adds that view. The constraint is resolved by id, so it
     * takes effect once the view is in rootView. registerBrowser comes last because it needs the
     * panel.
     */
    fun setupViews() {
        setupPlayer()
        setupTitleBar()
        layoutContainer()
        setupChatPanel()
        setupTopBar()
        setupContentContainer()
        setupChatList()
        setupBottomPanel()
        setupRecommendPanel()
        setupActionBar()
        registerBrowser()
    }

    fun layoutContainer() {
        val view = layout
        // Height 0 stretches the view between its constraints. A single character starts at the
        // parent top, with the top bar over it. Other characters start below the top bar, and both
        // reach the parent bottom.
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        if (isSingleCharacter()) {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            params.topToBottom = topBar.view.id
        }
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        rootView.addViewSafely(view, params = params)
    }

    fun setupPlayer() {
        // A 0×0 size with all four parent edges constrained makes the player fill rootView.
        val params = ConstraintLayout.LayoutParams(0, 0)
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        rootView.addViewSafely(player.view, params = params)
        character?.let { info ->
            val playerView = player
            // A theater player gets the nickname as a still background and returns. A video cover
            // instead gets the landing source, nickname and avatar.
            if (playerView is TheaterBgController) {
                playerView.showBackground(uri = info.nickname, animated = false)
                return
            }
            if (playerView is VideoCoverView) {
                playerView.bindMedia(landingSource, info.nickname, info.avatarUrl)
            }
        }
    }

    fun setupTitleBar() {
        titleBar.attachViews(rootView)
        // An empty string is passed when the character has no colour.
        titleBar.setGradientColor(character?.colour?.bgColor ?: "")
    }

    fun setupChatPanel() {
        panel.setWelcomeWaiting(inputEnabled)
        // Height 0 with top and bottom tied to the parent makes the panel fill layout.
        layout.addViewSafely(panel.container.getView(), params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
        panel.setCallback(EventListener(this))
        character?.let { info ->
            panel.setCharacter(info)
        }
    }

    fun setupTopBar() {
        character?.let { info ->
            topBar.setModel(info)
        }
        topBar.setCallback(BackHandler(this))
        val view = topBar.view
        val params = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        // The status bar height as top margin keeps the bar below the status bar. setupActionBar
        // places its top view the same way.
        params.topMargin = DeviceUtils.ScreenInfo.getStatusBarHeight()
        rootView.addViewSafely(view, params = params)
    }

    fun setupContentContainer() {
        val container = contentContainer
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        rootView.addViewSafely(container, params = params)
        // The container is added to rootView before its id is given as the fragment host.
        inputController.attachFragment(fragmentManager, container.id)
        inputController.setListener(ViewStateController(this))
    }

    fun setupChatList() {
        character?.colour?.let { theme ->
            chatList.setColors(theme.detailStartColor, theme.detailEndColor)
        }
        // The session id is empty when there is no character.
        chatList.setSessionId(character?.id ?: "")
        chatList.setCallback(RouterCallback(this))
    }

    fun setupBottomPanel() {
        bottomPanel.setCallback(MessageSink(this))
    }

    fun setupRecommendPanel() {
        character?.let { info ->
            recommendPanel.setChatInfo(chatInfo = info)
        }
        val view = recommendPanel.getView()
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        rootView.addViewSafely(view, params = params)
        recommendPanel.host = NavigationCallback(this)
    }

    /**
     * Adds two views: a top bar under the status bar and a bottom view at the parent bottom.
     * Colours are applied last, and only when the character has a colour.
     */
    fun setupActionBar() {
        character?.let { info ->
            actionBar.setShareData(info.isSpecial(), info)
        }
        actionBar.setCallback(JsonHandler(this))
        val topView = actionBar.getTopBarView()
        val topParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        topParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        topParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        topParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        topParams.topMargin = DeviceUtils.ScreenInfo.getStatusBarHeight()
        rootView.addViewSafely(topView, params = topParams)
        val bottomView = actionBar.getView()
        val bottomParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        bottomParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        bottomParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        bottomParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        rootView.addViewSafely(bottomView, params = bottomParams)
        character?.colour?.let { theme ->
            actionBar.setColors(theme.detailStartColor, theme.detailEndColor)
        }
    }

    fun registerBrowser() {
        // Each call makes and registers a new dispatcher under "newbrowse". It carries the
        // userProvider image state and the shared browserListener.
        val browser = NewBrowseDispatcher()
        browser.setGenImage(userProvider.state)
        browser.setMenuListener(browserListener)
        panel.container.addDispatcher("newbrowse", browser)
        panel.chatChannel.imgShareModeCallback = ParamsHandler(this)
        panel.chatChannel.shareCountCallback = IndexHandler(this)
        panel.chatChannel.theaterInfoProvider = ValueProvider(this)
    }

    fun sendMessage(message: ChatMessage) {
        LoggerLocator.getLogger().d("IxvaTra", "sendMsg：$message")
        inputController.setKeyboardVisible(visible = false)
        // The time is taken before the post, so ResultHandler gets the send time together with the
        // message.
        val requestTime = System.currentTimeMillis()
        postChatTextWrapped(
            message.text,
            ResultHandler(this, message, requestTime),
            ErrorHandler(this),
        )
    }

    fun reportOperate(params: JSONObject) {
        // Only "theater" and "character" map to a page. Any other type, including a missing one,
        // returns without logging.
        val page = when (params.optString("type")) {
            "theater" -> "theater_detail"
            "character" -> "character_detail"
            else -> return
        }
        val ext = params.optJSONObject("ext")
        val ubcParams = UbcEventLogger.buildBaseParams(ext?.optString("character_id") ?: "")
        // If ext is absent, put receives null, which org.json treats as removing theater_id.
        ubcParams.put("theater_id", ext?.optString("theater_id"))
        UbcEventLogger.sendTypedEvent(
            page = page,
            type = "operate",
            ext = ubcParams,
        )
    }

    fun setVisibleState(isVisible: Boolean) {
        titleBar.setFadeVisible(isVisible)
        // The theater detail opens only on the first visible call after a flagged Intent, because
        // the flag is then cleared.
        if (autoShowTheaters && isVisible) {
            recommendPanel.openTheaterDetail()
            autoShowTheaters = false
        }
    }

    fun getAutoPlay(): Boolean = autoPlay
    fun getInputEnabled(): Boolean = inputEnabled
    fun isLoggedIn(): Boolean = loggedIn
}
