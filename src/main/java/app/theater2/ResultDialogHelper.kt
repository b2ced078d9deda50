/*
 * Drives a selection flow for a character and theater pair: a confirm action sheet, then a loading
 * dialog while the router service applies the selection, then either a success toast with a
 * TheaterFilter event or an error toast. Each show call dismisses its previous dialog first, so at
 * most one confirm and one loading dialog are held. The confirm dialog needs an Activity context.
 */
package app.theater2

import com.wantalk.dralatec.R

import android.app.Activity
import android.content.Context
import app.dialog2.ActionListener
import app.dialog2.ActionSheetDialog
import app.theater.event.TheaterFilter
import app.widget.LoadingDialog
import app.ui.util.DialogManager
import chat.toast.showToast
import com.baidu.searchbox.bdeventbus.BdEventBus
import org.json.JSONObject
import panel.host.RouterFactory

/**
 * 结果/确认弹窗辅助类
 */
class ResultDialogHelper(private val context: Context) {
    private var confirmDialog: ActionSheetDialog? = null
    private var loadingDialog: LoadingDialog? = null
    private var listener: DismissListener? = null

    /**
     * 显示确认弹窗
     */
    fun showConfirm(characterId: Int, theaterId: Int) {
        dismissConfirmDialog()
        val res = context.resources
        val dialog = ActionSheetDialog(context).apply {
            message = res.getString(R.string.theater2_data_tip)
            topText = res.getString(R.string.theater2_data_confirm)
            middleText = res.getString(R.string.theater2_data_change)
            bottomText = res.getString(R.string.theater2_data_cancel)
            actionListener = ConfirmAction(characterId, theaterId)
        }
        confirmDialog = dialog
        // Requires context to be an Activity; otherwise the cast throws ClassCastException.
        DialogManager.showDialog(dialog, context as Activity)
    }

    /**
     * 设置监听
     */
    fun setDismissListener(dismissListener: DismissListener?) {
        listener = dismissListener
    }

    /**
     * 处理确认数据
     */
    fun handleData(data: JSONObject) {
        // Missing or non-numeric keys give 0 through optInt, and the confirm dialog still opens
        // with those ids.
        val characterId = data.optInt("characterId")
        val theaterId = data.optInt("theaterId")
        showConfirm(characterId, theaterId)
    }

    /**
     * 显示错误提示
     */
    fun showError(code: Int?, msg: String?) {
        finishLoading()
        when {
            // Only code -100 with a non-empty msg shows the given text; for example, code 500 or a
            // null msg falls back to the generic error string.
            code != null && code == ERROR_CODE_SHOW_MESSAGE && !msg.isNullOrEmpty() -> showToast(context, msg)
            else -> showToast(context, R.string.theater2_dialog_error)
        }
    }

    /**
     * 选择成功回调
     */
    fun onSuccess(characterId: Int, theaterId: Int) {
        finishLoading()
        val appContext = context.applicationContext
        showToast(appContext, R.string.theater2_dialog_change_success)
        // Posts the chosen ids so TheaterFilter subscribers can react, then notifies the dismiss
        // listener, if one is set.
        BdEventBus.getDefault().post(TheaterFilter(characterId, theaterId))
        listener?.onDismiss()
    }

    /**
     * 请求结束，关闭加载弹窗
     */
    fun finishLoading() {
        dismissLoadingDialog()
    }

    /**
     * 重置设置状态（关闭弹窗）
     */
    fun reset() {
        dismissConfirmDialog()
        dismissLoadingDialog()
    }

    /**
     * 显示加载弹窗
     */
    fun showLoading(resId: Int) {
        dismissLoadingDialog()
        val dialog = LoadingDialog(context).apply { showTip(resId) }
        loadingDialog = dialog
        dialog.show()
    }

    /**
     * 关闭确认弹窗
     */
    fun dismissConfirmDialog() {
        confirmDialog?.dismiss()
        confirmDialog = null
    }

    /**
     * 关闭加载弹窗
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Nulling the field makes repeated dismiss calls no-ops.
        loadingDialog = null
    }

    companion object {
        private const val ERROR_CODE_SHOW_MESSAGE = -100
    }

    /**
     * 确认动作处理
     */
    private inner class ConfirmAction(
        private val characterId: Int,
        private val theaterId: Int
    ) : ActionListener {
        /**
         * A negative click starts no loading dialog and no request.
         */
        override fun onNegativeClick() {}

        override fun onPositiveClick() {
            showLoading(R.string.theater2_dialog_changing)
            // Routes the service result: success runs onSuccess with the captured ids, failure
            // runs showError, and both paths close the loading dialog.
            val callback: (Boolean, Int?, String?) -> Unit = { success, code, msg ->
                if (success) {
                    onSuccess(characterId, theaterId)
                } else {
                    showError(code, msg)
                }
            }
            RouterFactory.getService().setSelectionListener(
                characterId, theaterId, callback
            )
        }
    }
}
