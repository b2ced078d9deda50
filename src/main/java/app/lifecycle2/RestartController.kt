/*
 * Shows a restart confirmation sheet and then tracks the restart request through a loading dialog
 * to a toast. The sheet's RestartListener calls back into this controller: it shows the loading
 * dialog, and the request's outcome arrives at showRestartNotice or showResult, both of which
 * close that dialog. At most one restart sheet and one loading dialog are held, because each show
 * method dismisses the previous one first. chatInfo should be set before showing, since it picks
 * the message and icon and supplies the logged id.
 */
package app.lifecycle2

import com.wantalk.dralatec.R

import android.app.Activity
import android.content.Context
import app.chat.landing5.IxvaTraBotInfo
import app.dialog2.ActionSheetDialog
import app.stats.UbcEventLogger
import app.theme.config.CharacterInfo
import app.ui.util.DialogManager
import app.value.ValueLabel
import app.widget.LoadingDialog
import chat.toast.showToast
import com.baidu.wanhua.chat.landing.more.restart.ChatLandingMoreRestartController.Source

class RestartController(private val context: Context) {

    /**
     * When null, it counts as non-special and non-story, so the plain restart sheet is shown and
     * no story event is logged.
     */
    var chatInfo: CharacterInfo? = null
    var callback: Lifecycle2? = null

    private var restartDialog: ActionSheetDialog? = null
    private var loadingDialog: LoadingDialog? = null

    fun showRestartDialog(source: Source, characterInfo: IxvaTraBotInfo) {
        dismissRestartDialog()
        val dialog = ActionSheetDialog(context)
        // The icon is set only when chatInfo is null or not special.
        if (chatInfo?.isSpecial() != true) dialog.iconRes = R.drawable.ai_restart_dialog_icon
        dialog.message = dialog.context.resources.getString(if (chatInfo?.isSpecial() == true) R.string.ai_restart_special_message else R.string.ai_restart_message)
        dialog.topText = dialog.context.resources.getString(R.string.ai_restart_top_text)
        dialog.middleText = dialog.context.resources.getString(R.string.ai_restart_middle_text)
        dialog.bottomText = dialog.context.resources.getString(R.string.ai_restart_bottom_text)
        // The listener keeps this controller, the bot and the source so the confirm path can
        // report back here.
        dialog.actionListener = RestartListener(this, characterInfo, source)
        restartDialog = dialog
        DialogManager.show(dialog, context as Activity?)
    }

    fun showLoadingDialog(tip: Int) {
        dismissLoadingDialog()
        val dialog = LoadingDialog(context)
        dialog.showTip(tip)
        loadingDialog = dialog
        dialog.show()
    }

    /**
     * Reached from the listener's first request callback; it closes the loading dialog before the
     * wait toast.
     */
    fun showRestartNotice(source: Source) {
        dismissLoading()
        showToast(context, R.string.ai_restart_wait_toast)
        callback?.start()
        if (chatInfo?.isStory() == true) {
            // The source maps to the event value, for example STORY_END gives "end_restart".
            val eventValue = when (source) {
                Source.INPUT_MORE -> "during_restart"
                Source.STORY_END -> "end_restart"
            }
            val id = chatInfo?.id ?: ""
            val params = UbcEventLogger.buildBaseParams(id)
            params.put("theater_id", chatInfo?.mode)
            UbcEventLogger.sendClickEvent(page = "multiple_chat_detail", value = eventValue, ext = params)
        }
    }

    /**
     * Reached from the listener's second request callback. A value of -100 shows the server's own
     * label, for example a label explaining why restart is refused; any other value shows the
     * generic error toast.
     */
    fun showResult(data: ValueLabel) {
        dismissLoading()
        if (data.value == -100) {
            showToast(context, data.label)
        } else {
            showToast(context, R.string.ai_restart_error_toast)
        }
    }

    fun dismissLoading() {
        dismissLoadingDialog()
    }

    fun dismissAllDialogs() {
        dismissRestartDialog()
        dismissLoadingDialog()
    }

    /**
     * Null-guarded and clears the field, so repeated calls do nothing.
     */
    fun dismissRestartDialog() {
        restartDialog?.dismiss()
        restartDialog = null
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Only delegates to showRestartDialog.
     */
    fun startRestart(source: Source, botInfo: IxvaTraBotInfo) {
        showRestartDialog(source, botInfo)
    }
}
