/*
 * Drives a chat "more" panel that is built lazily from getItems, and routes item clicks either to
 * the theater page or to a restart. It also lazily owns a RestartController, whose start and stop
 * callbacks report back to the host. The host supplies the session and the back-navigation state.
 * chatInfo is shared with subclasses and is read into the panel items and the restart controller
 * only when each is first created, so setChatInfo should come before getView, getPanelView or
 * getController. Clicking theater persists a flag that clears its dot, posts an event and logs a
 * click.
 */
package chat.landing.more

import com.wantalk.dralatec.R

import android.content.Context
import android.preference.PreferenceManager
import android.view.View
import app.lifecycle2.Lifecycle2
import app.lifecycle2.RestartController
import app.stats.UbcEventLogger
import app.theme.config.CharacterInfo
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.wanhua.chat.landing.more.restart.ChatLandingMoreRestartController.Source
import com.baidu.dralatec.chat.landing.more.widget.IxvaTraMoreItemView
import com.baidu.dralatec.chat.landing.more.widget.IxvaTraMorePanelView
import chat.toast.showToast
import panel.host.RouterFactory
import video.util.VideoDefaults

open class IxvaTraMoreController(private var context: Context) {

    var host: IxvaTraMoreHost? = null
    @JvmField protected var chatInfo: CharacterInfo? = null

    private val panelViewLazy = lazy {
        IxvaTraMorePanelView(context).also {
            it.setData(getItems())
            it.setOnItemClickListener {tag->
                onItemClick(tag)
            }
            // The theater entry keeps its badge until it has been clicked once.
            if (PreferenceManager.getDefaultSharedPreferences(it.context).getBoolean(KEY_THEATER_CLICK, false).not()) {
                it.setItemDotVisible(ITEM_TAG_THEATER, true)
            }
            // The panel starts hidden, and setPanelVisible switches it between VISIBLE and GONE.
            it.visibility = View.GONE
        }
    }

    private val controllerLazy = lazy {
        RestartController(context).also {
            it.callback = (object :Lifecycle2 {
                override fun start() {
                    host?.onRestart()
                }
                override fun stop() {
                    host?.onTag("restart")
                }
            })
            // This captures chatInfo on first access only, and the shown setChatInfo never updates
            // this controller afterwards.
            it.chatInfo = chatInfo
        }
    }

    open fun getItems(): List<IxvaTraMoreItemView.Data> {
        return ArrayList<IxvaTraMoreItemView.Data>().also {
            it.add(IxvaTraMoreItemView.Data(ITEM_TAG_THEATER, R.drawable.ic_more_theater, R.string.more_theater_title))
            it.add(IxvaTraMoreItemView.Data(ITEM_TAG_RESTART, R.drawable.ic_more_restart, R.string.more_reset_dialog_title))
        }
    }

    fun getController(): RestartController {
        return controllerLazy.value
    }

    open fun getView(): View {
        return getPanelView()
    }

    fun getPanelView(): IxvaTraMorePanelView {
        return panelViewLazy.value
    }

    open fun onItemClick(tag: String) {
        when (tag) {
            ITEM_TAG_THEATER -> startTheater()
            ITEM_TAG_RESTART -> startRestart(Source.INPUT_MORE)
        }
    }

    /**
     * The checks run in order, and the first failure shows its toast and returns: a null host or
     * session fails first, then a host that can't go back, then a session with restart disabled.
     */
    open fun startRestart(source: Source) {
        val botInfo = this.host?.getSession()
        if (botInfo == null) {
            showToast(context, R.string.chat_bot_empty)
            return
        }
        if (this.host?.canGoBack() != true) {
            showToast(context, R.string.chat_bot_incomplete)
            return
        }
        if (!botInfo.restartEnabled) {
            showToast(context, R.string.chat_bot_can_reset)
            return
        }
        getController().startRestart(source, botInfo)
    }

    fun startTheater() {
        openTheaterDetail()
        // The persisted flag keeps the dot off whenever the panel view is built later, and the
        // next line clears it on the panel that already exists.
        PreferenceManager.getDefaultSharedPreferences(context).edit()?.putBoolean(KEY_THEATER_CLICK, true)?.apply()
        getPanelView().setItemDotVisible(ITEM_TAG_THEATER, false)
        BdEventBus.getDefault().post(VideoDefaults())
        val params = UbcEventLogger.buildBaseParams(chatInfo?.id ?: "")
        UbcEventLogger.sendClickEvent(page = "chat_detail", value = "theater_list", ext = params)
    }

    fun openTheaterDetail() {
        // Nothing happens when chatInfo or its id is null, and the cast requires context to be a
        // BaseActivity.
        chatInfo?.id?.let {
            val theaterPageHost = RouterFactory.getTheaterPageHost()
            theaterPageHost.showTheater((context as BaseActivity).supportFragmentManager, it, chatInfo?.colour?.detailStartColor, chatInfo?.colour?.editBgColor)
        }
    }

    /**
     * Calling getController here creates the restart controller if it doesn't exist yet.
     */
    open fun dismiss() {
        getController().dismissAllDialogs()
    }

    open fun setChatInfo(chatInfo: CharacterInfo?) {
        this.chatInfo = chatInfo
    }

    open fun setPanelVisible(visible: Boolean) {
        getPanelView().visibility = if (visible) View.VISIBLE else View.GONE
    }
    
    companion object {
        private const val ITEM_TAG_THEATER = "theater"
        /**
         * Subclasses use this tag to build their own item lists.
         */
        protected const val ITEM_TAG_RESTART = "restart"

        private const val KEY_THEATER_CLICK = "IxvaTraMoreTheaterClicked"
    }
}
