/*
 * Runs the recall flow for a chat message. handleRecallMessage parses a JSON payload, and if it
 * holds a params object, it opens a confirm action sheet. Confirming shows a loading dialog, posts
 * those params and logs a click event. The request's callbacks lead to handleSuccess or
 * handleError: both hide the loading dialog and show a toast, and success also passes the params
 * JSON on to the registered callback. The controller holds at most one confirm dialog and one
 * loading dialog, and closes the old one before it makes a new one.
 */
package chat.recall

import com.wantalk.dralatec.R

import android.app.Activity
import android.content.Context
import app.chat2.postLandingMapWrapped
import app.dialog2.ActionListener
import app.dialog2.ActionSheetDialog
import app.fresco.merge
import app.fresco.toMap
import app.stats.UbcEventLogger
import app.ui.util.DialogManager
import app.value.ValueLabel
import app.widget.LoadingDialog
import chat.toast.showToast
import org.json.JSONObject

class RecallController(private val context: Context) {
    
    private var dialog: ActionSheetDialog? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Optional: if setCallback was never called, a success still shows its toast but passes
     * nothing on.
     */
    private var callback: RecallCallback? = null
    
    /**
     * 显示取消确认弹窗
     */
    fun showConfirmDialog(params: JSONObject, responseParams: JSONObject?, ext: String?) {
        // Closes any earlier confirm sheet so that repeated messages do not stack dialogs.
        dismissConfirm()
        
        dialog = ActionSheetDialog(context).apply {
            iconRes = R.drawable.icon_profile_system_message
            message = context.resources.getString(R.string.recall_confirm_tip)

            topText = context.resources.getString(R.string.recall_keep_my_announcement)
            middleText = context.resources.getString(R.string.recall_keep_all_announcements_keep_the_donation)
            bottomText = context.resources.getString(R.string.recall_cancel)
            
            // The listener keeps this controller so that its clicks can drive the loading dialog
            // and the result handling.
            actionListener = RecallConfirmTask(this@RecallController, params, ext, responseParams)
            
        }
        // The context must be an Activity, or this cast throws.
        DialogManager.show(dialog as ActionSheetDialog, context as Activity)
    }

    /**
     * 显示加载弹窗
     */
    fun showLoading(resId: Int) {
        dismissLoading()
        loadingDialog = LoadingDialog(context).apply {
            showTip(resId)
        }
        loadingDialog?.show()

    }
    
    /**
     * 隐藏加载弹窗
     */
    fun hideLoading() {
        dismissLoading()
    }

    fun setCallback(callback: RecallCallback) {
        this.callback = callback
    }
    
    /**
     * 取消状态码异常处理
     */
    fun handleError(errorResp: ValueLabel) {
        hideLoading()
        // Only -100 shows the label sent with the error; any other value falls back to the generic
        // error text.
        if (errorResp.value == -100) {
            // 取消状态码异常
            showToast(context, errorResp.label)
        } else {
            // 取消接口异常
            showToast(context, R.string.unknown_error)
        }
    }

    /**
     * 取消成功处理
     * @param params 取消请求参数
     */
    fun handleSuccess(params: String) {
        hideLoading()
        showToast(context, R.string.recall_success_tips)
        // Passes the request params JSON on, not any response data.
        callback?.onMessage(params)
    }
    
    /**
     * 释放资源
     */
    fun dismissAll() {
        dismissConfirm()
        dismissLoading()
    }
    
    fun dismissConfirm() {
        dialog?.dismiss()
        // Clearing the field turns later dismiss calls into no-ops.
        dialog = null
    }
    
     fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * 取消确认弹窗回调
     */
    private class RecallConfirmTask(
        private val controller: RecallController,
        private val params: JSONObject,
        private val ext: String?,
        private val extras: JSONObject?,
    ) : ActionListener {
        override fun onPositiveClick() {
            // Loading is shown before the post, so whichever result callback runs can hide it.
            controller.showLoading(R.string.loading)
            postLandingMapWrapped(params.toMap(), {
                controller.handleSuccess(params.toString())
            }, {
                controller.handleError(it)
            })
            // 打点： 确认取消公告结果
            val eventParams = UbcEventLogger.buildBaseParams(ext.orEmpty())
            extras?.let { eventParams.merge(extras) }
            UbcEventLogger.sendClickEvent(page = "chat_detail", value = "confirm_recall", ext = eventParams)
        }

        override fun onNegativeClick() {
        }
    }

    /**
     * 处理群公告取消事件消息
     */
    fun handleRecallMessage(params: String, ext: String?) {
        // Any failure, such as malformed JSON, is swallowed, and then no dialog appears.
        try {
            // 将JSON字符串解析为JSONObject
            val jsonObject = JSONObject(params)
            // 取出params和ext对象
            val paramsObject = jsonObject.optJSONObject(KEY_PARAMS)
            val responseParams = jsonObject.optJSONObject(KEY_EXT)
            // If the params field is missing or is not an object, no dialog is shown; the ext
            // object may be null.
            if (paramsObject != null) {
                showConfirmDialog(paramsObject, responseParams, ext)
            }
        } catch (e: Throwable) {
            // 解析失败时忽略，不影响主流程
        }
    }

    /**
     * Field names read from the incoming recall payload.
     */
    companion object {
        const val KEY_PARAMS = "params"
        const val KEY_EXT = "ext"
    }
}
