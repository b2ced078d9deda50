/*
 * Drives the edit flow for one incoming role message. onMessage parses the message: a bot role
 * opens an input dialog prefilled with the message content, and a user role opens a select dialog
 * and requests answers at once. Submits from either dialog lock the sheet, show loading and arm a
 * 60-second timer before the network call, and resetPopupByType and hideEditor undo that state.
 * Results come back through onResultByType, showError and reportStatus, which hands a JSON status
 * to callback and closes every dialog.
 */
package chat.landing.edit

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import app.chat2.postChatBaseModelWrapped
import app.chat2.postChatModelWrapped
import app.chat2.postChatRequestWrapped
import app.ixvatra.edit.EditSelectAdapterModel
import app.status2.AnswerRequest
import app.status2.IxvaTraEditReplaceMessageReqModel as EditMessageReqModel
import app.status2.EditReplaceListModel
import app.status2.IxvaTraEditReplaceSelectReqModel as EditReplaceSelectReqModel
import app.status2.StatusResponse
import app.value.ValueLabel
import chat.toast.showToast
import com.baidu.wanhua.chat.landing.edit.ChatLandingEditController
import com.wantalk.dralatec.R
import t90.IxvaTraEditInputDialog
import t90.IxvaTraEditSelectDialog
import org.json.JSONObject

/**
 * 编辑页面管理器
 */
class LandingEditManager(context: Context) {
    private var editDialog: IxvaTraEditSelectDialog? = null
    private var askDialog: IxvaTraEditInputDialog? = null
    @JvmField var callback: LoadCallback? = null
    var landingData: IxvaTraEditParams? = null
    var context = context
    @JvmField var sessionId: String? = null
    /**
     * Default colors come from resources in init; setColors can override them, but only dialogs
     * created afterward pick them up.
     */
    private var bgColor: Int
    private var contentColor: Int
    /**
     * The timeout runnable is built only on first access, from a provider that receives this
     * manager.
     */
    private val dismissLazy = lazy(ToastRunnableProvider(this))
    private val dismissRunnable: Runnable by dismissLazy
    /**
     * Created on the main looper the first time a timeout is scheduled; until then it is null and
     * the cancel calls do nothing.
     */
    private var handler: Handler? = null

    init {
        bgColor = context.resources.getColor(R.color.GC35)
        contentColor = context.resources.getColor(R.color.GC22)
    }

    fun onPause() {
        this.askDialog?.takeIf { it.isShowing }?.onAttachHook()
        this.editDialog?.inputDialog?.takeIf { it.isShowing }?.let { editDialog?.inputDialog?.onAttachHook() }
    }

    fun onResume() {
        this.askDialog?.takeIf { it.isShowing }?.onDetachHook()
        this.editDialog?.inputDialog?.takeIf { it.isShowing }?.let { editDialog?.inputDialog?.onDetachHook() }
    }

    /**
     * 消息
     * @param msg 发来的消息
     */
    fun onMessage(msg: String) {
        // Dialogs from a previous message are closed first, so a message that fails to parse or
        // has an unknown role leaves nothing on screen.
        dismissAll()
        landingData = IxvaTraEditParams.parse(msg)
        if (landingData == null || !landingData!!.isKnownRole()) return
        if (landingData?.isBotRole() == true) {
            // 机器人上场
            showAskDialog()
        } else if (landingData?.isUserRole() == true) {
            // 用户上场
            showEditDialog()
            // Called after the dialog is shown, so the loading state set at the start of
            // submitAnswer reaches its select view.
            submitAnswer()
        }
    }

    /**
     * 设置会话id
     * @param sessionId 会话id
     */
    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    /**
     * 颜色
     */
    fun setColors(bgColorStr: String, contentColorStr: String) {
        // Both strings are parsed in one block: if the background string is invalid neither color
        // changes, but if only the content string is invalid the new background is kept.
        runCatching {
            this.bgColor =  Color.parseColor(bgColorStr)
            this.contentColor =  Color.parseColor(contentColorStr)
        }
    }

    /**
     * 回调
     * @param callback 回调
     */
    fun setCallback(callback: LoadCallback) {
        this.callback = callback
    }

    /**
     * 提交回答
     */
    fun submitAnswer() {
        editDialog?.selectView?.showLoadingState()
        val rolePara = landingData ?: return
        val param = AnswerRequest(rolePara.askerId, rolePara.messageId, rolePara.botId, rolePara.characterId)
        postChatModelWrapped(param, DataResponseHandler(this), ErrorHandler(this))
    }

    /**
     * 显示编辑页面
     */
    private fun showEditDialog() {
        editDialog = IxvaTraEditSelectDialog(this.context).apply {
            setColors(bgColor, contentColor)
            setCallback(SelectViewListener(this, this@LandingEditManager))
            callback = InputViewListener(this@LandingEditManager)
            confirmClickCallback = AnswerConfirmHandler(this@LandingEditManager)
            setOnConfirmClick(ResponseConfirmHandler(this@LandingEditManager))
        }
        editDialog?.show()
    }

    private fun showAskDialog() {
        askDialog = IxvaTraEditInputDialog(this.context).apply {
            setType(ChatLandingEditController.Type.ASK)
            setColors(bgColor, contentColor)
            setInput(landingData?.content ?: "")
            setCallback(InputViewSubmitListener(this@LandingEditManager))
            setOnConfirmClick(QueryConfirmHandler(this@LandingEditManager))
        }
        askDialog?.show()
    }

    fun onSubmit(type: ChatLandingEditController.Type, result: String) {
        // Arming the timeout first means a request that never returns still runs dismissRunnable
        // after 60 seconds, unless resetPopupByType or hideEditor cancels it.
        scheduleDismiss()
        when (type) {
            ChatLandingEditController.Type.ASK -> askDialog?.let {
                it.setSheetHideable(false)
                it.inputView.showLoading()
            }

            ChatLandingEditController.Type.ANSWER -> editDialog?.inputDialog?.let {
                it.setSheetHideable(false)
                it.inputView.showLoading()
            }
        }
        // 提交输入结果
        val rolePara = landingData ?: return
        // The request carries the typed text together with the role type, so the same call serves
        // both the ask and the answer dialogs.
        val param = EditMessageReqModel(rolePara.messageId, rolePara.botId, rolePara.roleType, result)
        postChatBaseModelWrapped(param, TypedResultHandler(this, type, result), TypedErrorHandler(this, type))
    }

    fun onRetry(model: EditSelectAdapterModel) {
        scheduleDismiss()
        editDialog?.let {
            it.setSheetHideable(false)
            it.selectView.showLoading()
        }
        // 提交选中的替换项
        val rolePara = landingData ?: return
        val param = EditReplaceSelectReqModel(rolePara.messageId, model.replaceId, rolePara.botId)
        postChatRequestWrapped(param, ConfirmAction(this, model), LoadErrorHandler(this))
    }

    fun onCancelClick(button: ValueLabel?) {
        editDialog?.selectView?.showErrorState()
    }

    /**
     * 展示替换列表
     */
    fun showReplaceList(model: EditReplaceListModel) {
        editDialog?.selectView?.showContent(model)
    }

    fun onConfirmClick(type: ChatLandingEditController.Type, button: ValueLabel?) {
        resetPopupByType(type)
        // button must be non-null; its label is the toast text.
        showToast(context, button!!.label)
    }

    fun onCloseClick(button: ValueLabel?) {
        hideEditor()
        showToast(context, button!!.label)
    }

    private fun hideEditor() {
        cancelDismiss()
        // Undoes the locking done in onRetry: the select sheet becomes hideable again and its view
        // goes idle.
        editDialog?.setSheetHideable(true)
        editDialog?.selectView?.showIdle()
    }

    /**
     * 重置弹窗状态
     *
     * @param type:激活的弹窗类型
     */
    private fun resetPopupByType(type: ChatLandingEditController.Type) {
        cancelDismiss()
        when (type) {
            ChatLandingEditController.Type.ASK -> {
                askDialog?.setSheetHideable(true)
                askDialog?.inputView?.showIdle()
            }

            ChatLandingEditController.Type.ANSWER -> {
                editDialog?.inputDialog?.let { dialog ->
                    dialog.setSheetHideable(true)
                    dialog.inputView.showIdle()
                }
            }
        }
    }

    /**
     * 处理提交结果
     *
     * @param type:激活的弹窗类型
     */
    fun onResultByType(
        type: ChatLandingEditController.Type,
        result: String,
        response: StatusResponse
    ) {
        resetPopupByType(type)
        // 判断请求响应状态，1代表响应成功
        if (response.status == 1) {
            // On success the typed text is reported with status 2, and that report also dismisses
            // every dialog.
            reportStatus(result, 2)
        } else {
            // 响应状态 错误,展示服务错误弹出toast
            showToast(
                context, response.tips?.get("screen")
            )
        }
    }

    /**
     * 修订状态，通过回调提交
     *
     * @param result 文本结果
     * @param status 状态
     */
    fun reportStatus(result: String, status: Int) {
        var data = ""
        callback?.let {
            runCatching {
                // If originMsg is missing or not a JSON object, an empty object is used, so the
                // report then carries only content, status and possibly isCurrent.
                val obj = runCatching { JSONObject(landingData?.originMsg ?: "") }.getOrNull() ?: JSONObject()
                obj.put("content", result)
                obj.put("status", status)
                if (status == 0) {
                    // isCurrent is added only for status 0; this manager itself reports 1 from
                    // showError and 2 from onResultByType.
                    obj.put("isCurrent", 1)
                }
                data = obj.toString()
                // The report goes through onFailed for every status, and any exception from
                // building the JSON or from the callback is swallowed by runCatching.
                it.onFailed(data)
            }
        }
        // Runs even when callback is null, so reporting always ends the session's dialogs.
        dismissAll()
    }

    fun showError(text: String) {
        hideEditor()
        reportStatus(text, 1)
    }

    fun dismissAll() {
        handler?.removeCallbacksAndMessages(null)
        askDialog?.let {
            it.dismiss()
            askDialog = null
        }
        editDialog?.let {
            it.dismiss()
            editDialog = null
        }
    }

    fun release() {
        dismissAll()
    }

    private fun scheduleDismiss() {
        // Cancelling first keeps at most one pending timeout, so each submit restarts the
        // 60-second window.
        cancelDismiss()
        if (handler == null) handler = Handler(Looper.getMainLooper())
        // 60秒后执行超时处理
        handler?.postDelayed(dismissRunnable, 60000L)
    }

    private fun cancelDismiss() {
        handler?.removeCallbacks(dismissRunnable)
    }

    /**
     * 判断选项是否包含可用内容
     */
    fun hasAvailableOption(model: EditReplaceListModel): Boolean {
        if (model.displayMessage?.hasContent() == true) return true
        // When displayMessage has no content, a null or empty list means no option is available.
        val list = model.list ?: return false
        return list.any { it.hasContent() }
    }
}
