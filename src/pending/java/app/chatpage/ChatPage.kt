/*
 * Hosts a browser-based chat view for the current user and passes lifecycle, scrolling and message
 * calls on to a chat controller. The container, controller, data source and limit are each built
 * on first access by a provider object that receives this page, so nothing is created until a
 * getter runs. setCharacterModel stores the character, registers the "chat" dispatcher and loads
 * the container. activate then marks the page active and pushes the character and session data as
 * JSON. Visibility changes either schedule or cancel one shared hide task on the main handler.
 */
package app.chatpage

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import browser.container.BrowserContainer
import com.baidu.android.util.concurrent.UiThreadUtils
import network.NetworkConfig
import cache.CacheManager
import ui.ViewUtils
import character.CharacterModel
import chat.ChatController
import chat.ChatDataSource
import handler.ChatHandler
import account.AppSettings
import account.UserSessionHolder
import message.ChatMessage
import tip.TipHost
import tip.TipManager
import org.json.JSONObject

class ChatPage(context: Context) {

    private var context: Context = context

    private val limit: Lazy<Int> = lazy(LimitProvider(this))
    private val chatView: Lazy<BrowserContainer> = lazy(ChatViewProvider(this))
    private var characterModel: CharacterModel? = null
    /**
     * One Runnable instance is kept so that removeCallbacks in updateVisibility can cancel a hide
     * posted by an earlier call.
     */
    private val hideTask: Runnable = DelayedTask(this)
    private val dataSource: Lazy<ChatDataSource> = lazy(DataSourceProvider(this))
    private val chatController: Lazy<ChatController> = lazy(ControllerProvider(this))
    private val listener: ChatEventListener = ChatEventListener(this)
    private var callback: ChatCallback? = null
    /**
     * Only activate sets this flag, and sendCharacterInfo sends nothing until it is true.
     */
    private var active: Boolean = false

    companion object {
        @JvmStatic
        fun dismissTip(chatPage: ChatPage) {
            TipManager.dismiss(chatPage.getUserId())
        }

        @JvmStatic
        fun clearCacheStore() {
            CacheManager.getInstance().clear()
        }
    }

    fun registerChatCallback() {
        getChatView().registerDispatcher("chat", ChatHandler().apply {
            callback = ChatHandlerCallback(this, this@ChatPage)
        })
    }

    fun attachView(parent: ConstraintLayout) {
        val container = getChatView().getView()
        // A height of 0 with top and bottom tied to the parent makes the view stretch to the
        // parent's full height, while the width matches the parent.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            0
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // The insertion index is left at the helper's default
        ViewUtils.addChildView(parent, container, layoutParams = layoutParams)
    }

    fun getChatView(): BrowserContainer {
        return chatView.value
    }

    fun getUserId(): String {
        return UserSessionHolder.getCurrent().getId()
    }

    fun getChatController(): ChatController {
        return chatController.value
    }

    fun getDataSource(): ChatDataSource {
        return dataSource.value
    }

    fun getLimit(): Int {
        return limit.value
    }

    fun activate() {
        active = true
        sendCharacterInfo()
    }

    fun isActive(): Boolean {
        return active
    }

    fun stopView() {
        getChatView().reload()
    }

    /**
     * The model is stored before the dispatcher is registered and the page is loaded, so later
     * JSON built from it sees the new values.
     */
    fun setCharacterModel(characterModel: CharacterModel) {
        this.characterModel = characterModel
        registerChatCallback()
        getChatView().loadUrl(getUserId())
    }

    fun scrollTo(position: Int) {
        getChatController().scrollToPosition(position)
    }

    /**
     * org.json drops a key whose value is null, so with no character model the script becomes
     * window.__naNotifyClickMenu({}).
     */
    fun notifyMenuClick() {
        val json = JSONObject().apply {
            put("characterId", characterModel?.id)
            put("background", characterModel?.background)
            put("dynamicUrl", characterModel?.dynamicUrl)
        }
        getChatView().loadJs("javascript:window.__naNotifyClickMenu($json)")
    }

    fun handleMessage(msg: ChatMessage, delay: Long, turnIndex: Long) {
        getChatController().handleMessage(msg, delay, turnIndex)
    }

    fun refreshMessages() {
        getChatController().refreshMessages()
    }

    /**
     * Fields that are null, such as a missing bubble style, are left out of the nested objects
     * instead of being sent as null.
     */
    fun sendCharacterInfo() {
        if (active) {
            val paramsJsonObj = JSONObject().apply {
                put("character", JSONObject().apply {
                    put("id", characterModel?.id)
                    put("intro", characterModel?.intro)
                    put("prologue", characterModel?.prologue)
                    put("bubbleColor", characterModel?.bubbleStyle?.color)
                })
                put("userInfo", JSONObject().apply {
                    put("isLogin", AppSettings.session.isLogin)
                    put("uk", AppSettings.session.uk)
                })
            }
            getChatController().setCharacterInfo(paramsJsonObj.toString())
        }
    }

    fun pauseChat() {
        getChatController().pause()
        getChatView().onPause()
    }

    fun updateVisibility(visible: Boolean) {
        // Contexts that are not a TipHost never schedule or cancel hideTask.
        if (context is TipHost) {
            if (visible) {
                // Cancels a pending delayed hide before dismissing, so a hide queued while hidden
                // cannot fire after the view is shown again.
                UiThreadUtils.getMainHandler().removeCallbacks(hideTask)
                TipManager.dismiss(getUserId())
            } else {
                // Deferred tip dismissal; waits longer when the network check says so
                val delay = if (NetworkConfig.isSlowNetwork()) 800L else 200L
                UiThreadUtils.runOnUiThread(hideTask, delay)
            }
        } else {
            // Each call posts a new CacheSizeLimiter instead of reusing one instance.
            UiThreadUtils.getMainHandler().post(CacheSizeLimiter())
        }
    }

    fun destroyChat() {
        getChatController().destroy()
        val chatView = getChatView()
        chatView.onDestroy()
        // Passing true cancels any pending hide and dismisses the tip for a TipHost context;
        // otherwise it posts a CacheSizeLimiter.
        updateVisibility(true)
    }

    fun resumeChat() {
        getChatController().resume()
        getChatView().onResume()
    }

    fun setCallback(callback: ChatCallback) {
        this.callback = callback
    }
}
