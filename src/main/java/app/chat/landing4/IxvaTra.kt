/*
 * Drives a chat web page hosted in a BrowserContainer and talks to it through the native bridge.
 * Setting a character registers the "chat" and "whCommon" dispatchers and then loads the page URL.
 * Lifecycle calls go to both the bridge and the container. The welcome payload is held back until
 * the page is marked ready and no welcome wait is set. destroy ends by scheduling an immediate
 * prerender of the page URL.
 */
package app.chat.landing4

import android.content.Context
import android.view.ViewConfiguration
import androidx.fragment.app.FragmentManager
import app.bridge.BridgeHost
import app.bridge.ChatNativeBridge
import app.callback6.CallbackHelper
import app.channel.CommonChannel
import app.chat.scheme.ChatDispatcher
import app.input.ChatMessage
import app.media2.DeviceHelper
import app.prerender.ChatPageHost
import app.prerender.PrerenderManager
import app.animview.ResourceManager
import ui.ServiceLocator.getService
import app.theme.config.CharacterInfo
import app.url.UrlProvider
import app.view2.BrowserContainer
import app.view2.BrowserContainerFactory
import com.baidu.android.util.concurrent.UiThreadUtils
import org.json.JSONObject
import app.link.bridge.LoggerLocator

open class IxvaTra(val context: Context, val fragmentManager: FragmentManager) {

    var callback: PlayerListener? = null
        private set
    val chatChannel = ChatDispatcher()
    private val commonChannel = CommonChannel()
    /**
     * Nested lazy: the outer lazy only builds the inner one. The touch slop is read from the
     * context the first time offset reads the inner value.
     */
    private val offsetLazy by lazy {
        lazy {
            ViewConfiguration.get(this.context).scaledTouchSlop.toDouble()
        }
    }
    /**
     * The container is built on the first read of container, not at construction.
     */
    private val containerLazy = lazy(MenuProvider(this))
    protected val containerClient = DismissableMenu(this)

    val controller by lazy(StateProvider(this))
    val bridge: ChatNativeBridge get() = bridgeLazy.value

    val eventListener = ForwardingLogger(this)

    open val url: String get() = UrlProvider.Holder.config().chatUrl()

    /**
     * Rebuilt on every read from the current character, so it reflects a character set later. With
     * no character every value is null, and org.json's put drops a key given null, so "character"
     * and "bot" become empty objects.
     */
    open val welcomeData: JSONObject
        get() {
            val welcome = JSONObject()
            val characterInfo = JSONObject()
            characterInfo.put("id", character?.id)
            characterInfo.put("name", character?.name)
            characterInfo.put("background", character?.nickname)
            characterInfo.put("backgroundIsLocal", character?.priority)
            characterInfo.put("intro", character?.intro)
            characterInfo.put("prologue", character?.tagline)
            characterInfo.put("bubbleColor", character?.colour?.bubbleColor)
            characterInfo.put("watermarkBubble", character?.colour?.watermarkBubble)
            welcome.put("character", characterInfo)

            val botInfo = JSONObject()
            botInfo.put("botId", character?.seq)
            welcome.put("bot", botInfo)


            val userInfo = JSONObject()
            userInfo.put("isLogin", CallbackHelper.isReady())
            userInfo.put("uk", CallbackHelper.getSelectedTag())
            welcome.put("userInfo", userInfo)
            return welcome
        }

    private var hasH5Ready: Boolean = false

    /**
     * Called from setCharacter before the page URL is loaded, so both dispatchers are attached
     * before the page loads.
     */
    private fun registerBridges() {
        chatChannel.fe2naCallback = JsonActionHandler(chatChannel, this)
        commonChannel.handler = UrlProgressHandler(this)
        container.addDispatcher("chat", chatChannel)
        container.addDispatcher("whCommon", commonChannel)
    }

    open fun createContainer(): BrowserContainer {
        val factory = getService<BrowserContainerFactory>(BrowserContainerFactory.SERVICE_REFERENCE)
        return factory.createBrowserContainer(context, PlayerOptions.createDefaults(), null, containerClient)
    }

    val container: BrowserContainer get() = containerLazy.value

    /**
     * Contexts that are not a ChatPageHost skip prerendering and only release resources on the
     * main thread. Otherwise an immediate call first removes any delayed runnable posted earlier,
     * so the prerender is not queued twice.
     */
    open fun scheduleOpenPage(immediately: Boolean) {
        if (context !is ChatPageHost) {
            UiThreadUtils.getMainHandler().post { ResourceManager.getInstance().release() }
            return
        }
        if (immediately) {
            UiThreadUtils.getMainHandler().removeCallbacks(pendingRunnable)
            PrerenderManager.schedulePrerender(url)
        } else {
            // Lower-tier devices wait longer before prerendering
            val delayTime = if (DeviceHelper.isNotTopTier()) 800L else 200L
            // The same pendingRunnable instance is posted each time, so a later immediate call can
            // remove it by identity.
            UiThreadUtils.runOnUiThread(pendingRunnable, delayTime)
        }
    }

    /**
     * The page is told it is hidden before the container is destroyed, and an immediate prerender
     * is scheduled after that; TheaterLanding overrides scheduleOpenPage to do nothing.
     */
    open fun destroy() {
        bridge.notifyWebviewHidden()
        container.onDestroy()
        scheduleOpenPage(true)
    }

    open fun resume() {
        bridge.notifyPageShow()
        container.onResume()
    }

    open fun setCallback(value: PlayerListener) {
        callback = value
    }

    private var notifyWelcomeWaiting = false

    /**
     * Repeated values are ignored, so only a change from true to false triggers notifySendWelcome.
     * Setting false when it is already false sends nothing.
     */
    open fun setWelcomeWaiting(waiting: Boolean) {
        if (notifyWelcomeWaiting == waiting) {
            return
        }
        notifyWelcomeWaiting = waiting
        if (!notifyWelcomeWaiting) {
            notifySendWelcome()
        }
    }

    protected val bridgeLazy = lazy(ModelProvider(this))

    /**
     * Reads url through the open getter when it runs, so a subclass override decides what is
     * prerendered.
     */
    private val pendingRunnable = Runnable { PrerenderManager.schedulePrerender(url) }

    var character: CharacterInfo? = null
        private set

    /**
     * Built fresh on every read, so callers can add keys to the returned object without affecting
     * later reads.
     */
    open val characterJson: JSONObject
        get() {
            val characterJson = JSONObject()
            characterJson.put("characterId", character?.id)
            characterJson.put("background", character?.nickname)
            characterJson.put("backgroundIsLocal", character?.priority)
            characterJson.put("dynamicUrl", character?.avatarUrl)
            return characterJson
        }

    open fun notifyClickMenu() {
        // The JSON text is spliced directly into the javascript: URL as an object literal
        // argument.
        container.loadUrl("javascript:window.__naNotifyClickMenu($characterJson)", null, false)
    }

    val offset by lazy {
        offsetLazy.value.toInt()
    }

    open val isH5Ready: Boolean
        get() {
            return hasH5Ready
        }

    /**
     * Marks the page ready and tries to send the welcome at once. The send is still held back if a
     * welcome wait is set.
     */
    fun markH5Ready() {
        hasH5Ready = true
        notifySendWelcome()
    }

    open fun reload() {
        container.onStop()
    }

    /**
     * The character is assigned before registering and loading, so payloads built afterwards use
     * the new values.
     */
    open fun setCharacter(characterModel: CharacterInfo) {
        character = characterModel
        registerBridges()
        container.loadUrl(url, null, false)
    }

    open fun pushMessage(data: String) {
        bridge.reportChatBacktrace(data)
    }

    open fun pushEvent(data: String) {
        bridge.reportChatReplace(data)
    }

    open fun sendCharacterInfo() {
        // With no character the let block is skipped, and the string "{}" is sent.
        bridge.reportStoryTheaterHistory(JSONObject().apply {
            character?.let {
                put("botId", it.seq)
                put("characterId", it.id)
                put("storyId", it.level)
                put("theaterId", it.mode)
                put("background", it.nickname)
            }
        }.toString())
    }

    open fun notifyPageReady() {
        bridge.restartChat()
    }

    open fun sendIndex(index: Int) {
        bridge.notifyInputModeChanged(index)
    }

    open fun sendChatMessage(msg: ChatMessage, timeStamp: Long, sequence: Long) {
        bridge.sendChatMessage(msg, timeStamp, sequence)
    }

    open fun refreshBridge() {
        bridge.scrollToBottom()
    }

    /**
     * Sends only when the page is ready and no wait is pending. Otherwise it logs both flags and
     * returns. The send is tried again by markH5Ready or by setWelcomeWaiting(false).
     */
    open fun notifySendWelcome() {
        if (!hasH5Ready || notifyWelcomeWaiting) {
            LoggerLocator.getLogger().d("IxvaTra", "notifySendWelcome but hasH5Ready is $hasH5Ready, notifyWelcomeWaiting is $notifyWelcomeWaiting")
            return
        }
        bridge.reportChatWelcome(welcomeData.toString())
    }

    open fun pause() {
        bridge.notifyPageHide()
        container.onPause()
    }
}
