/*
 * Drives a share panel and its top bar. Both views are created lazily on first access and start
 * hidden, and setShowing shows or hides them together, while close also resets the panel's share
 * state. The top bar's exit sends the cancel_share tag to the callback. The panel's generate-image
 * trigger passes event parameters built from the current theater to the callback and logs a click.
 * If setShareData has not been called before these events, an empty id is used.
 */
package app.landing

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.stats.UbcEventLogger
import app.theme.config.CharacterInfo
import com.baidu.dralatec.chat.landing.share.panel.IxvaTraImgSharePanel
import com.baidu.dralatec.chat.landing.share.panel.IxvaTraImgShareTopBar

class LandingPresenter(private val context: Context) {
    private var callback: LandingCallback? = null

    private var theater: CharacterInfo? = null

    private var shareEnabled: Boolean = false

    var exitScript = ""
        private set

    /**
     * Starts from the resource color and changes only when setColors is given a bgColorStr that
     * parses.
     */
    private var barColor = ContextCompat.getColor(context, R.color.chat_landing_bg_color)


    fun getView(): View {
        return getPanel()
    }

    fun getPanel() : IxvaTraImgSharePanel {
        return panelLazy.value
    }

    fun getTopBarView(): View {
        return getTopBar()
    }

    fun getTopBar(): IxvaTraImgShareTopBar {
        return topBarCompLazy.value
    }

    fun close() {
        getPanel().resetShareState()
        setShowing(false)
    }

    fun setCallback(callback: LandingCallback) {
        this.callback = callback
    }

    fun setColors(bgColorStr: String, contentColorStr: String) {
        // Color.parseColor throws on a string it rejects, and runCatching swallows that, so
        // barColor and the panel background stay unchanged. Calling this also creates the panel if
        // it does not exist yet.
        runCatching {
            barColor = Color.parseColor(bgColorStr)
            getPanel().setPanelBackground(barColor)
        }
    }

    fun setShareData(shareEnabled: Boolean, theater: CharacterInfo?) {
        this.shareEnabled = shareEnabled
        this.theater = theater
    }

    fun setExitCallback(exitCallBack: String) {
        // For example, an exitCallBack of onClose() gives javascript:window.onClose().
        exitScript = "javascript:window.${exitCallBack}"
    }

    fun showTheaterList(id: Int) {
        getPanel().updateShareCount(id, false)
        UbcEventLogger.sendClickEvent(
            page = "chat_detail",
            value = "theater_list",
            ext = UbcEventLogger.buildBaseParams(theater?.id ?: "")
        )
    }

    private val topBarCompLazy = lazy {
        IxvaTraImgShareTopBar(context).apply {
            setCallback(object : IxvaTraImgShareTopBar.ExitCallback {
                override fun onExit() {
                    callback?.onTag("cancel_share")
                }
            })
            visibility = View.GONE
        }
    }

    private val panelLazy = lazy {
        IxvaTraImgSharePanel(context).apply {
            // Reads theater when the trigger fires, so a later setShareData call still applies.
            // theater_id carries the theater's mode, which may be null.
            onTriggerGenImgListener = {
                val param = UbcEventLogger.buildBaseParams(theater?.id ?: "").apply {
                    put("theater_id", theater?.mode)
                }
                callback?.handleJson(param)

                UbcEventLogger.sendClickEvent(
                    page = "chat_detail", value = "get_pic", ext = param
                )
            }
            updateShareCount(0, true)
            visibility = View.GONE
        }
    }

    fun setShowing(isShowing: Boolean) {
        getTopBar().visibility = if (isShowing) View.VISIBLE else View.GONE
        getPanel().visibility = if (isShowing) View.VISIBLE else View.GONE
    }
}
