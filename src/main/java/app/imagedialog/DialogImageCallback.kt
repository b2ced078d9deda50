/*
 * Shows a loaded bitmap in an alert dialog and reports the outcome to the scheme caller. A
 * successful load moves to the UI thread, puts the bitmap in an image view as the dialog's
 * content, and sets the close-button position from paramsJson. It then shows the dialog and writes
 * result code 0 into entity. A failed load shows nothing and reports code 202 instead. The
 * builder, params, entity and handler are all fixed at construction.
 */
package app.imagedialog

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.searchbox.ui.BdBaseImageView
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONObject

/**
 * 处理图片加载结果的回调
 */
class DialogImageCallback(
    private val context: Context,
    private val dialog: BdAlertDialog.Builder,
    private val paramsJson: JSONObject,
    private val entity: UnitedSchemeEntity,
    private val handler: CallbackHandler?
) : ImageLoadCallback {
    
    companion object {
        fun showDialog(
            context: Context,
            bitmap: Bitmap,
            dialog: BdAlertDialog.Builder,
            paramsJson: JSONObject,
            entity: UnitedSchemeEntity,
            handler: CallbackHandler?
        ) {
            showDialogWithBitmap(context, bitmap, dialog, paramsJson, entity, handler)
        }
        
        private fun showDialogWithBitmap(
            context: Context,
            bitmap: Bitmap,
            dialog: BdAlertDialog.Builder,
            paramsJson: JSONObject,
            entity: UnitedSchemeEntity,
            handler: CallbackHandler?
        ) {
            // The view fills the dialog's width, and its height follows the bitmap's own height
            // rather than a computed ratio.
            val imageView = BdBaseImageView(context).apply {
                layoutParams = android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
                setImageBitmap(bitmap)
            }
            dialog.setView(imageView)
            
            // 处理 cancelXPosition
            val cancelXPosition = paramsJson.optString("cancelXPosition")
            // Only "bottom" and "topRight" are recognised; any other non-empty value leaves the
            // builder's default close position.
            if (!TextUtils.isEmpty(cancelXPosition)) {
                when {
                    TextUtils.equals(cancelXPosition, "bottom") ->
                        dialog.setCancelXPosition(BdAlertDialog.CancelXPosition.BOTTOM)
                    TextUtils.equals(cancelXPosition, "topRight") ->
                        dialog.setCancelXPosition(BdAlertDialog.CancelXPosition.TOP_RIGHT)
                }
            }
            
            // The dialog is shown before the callback, so the caller gets code 0 only after show()
            // returns.
            dialog.create().show()
            
            // 设置成功返回值
            entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        }
    }
    
    override fun onSuccess(bitmap: Bitmap) {
        // The load can finish off the main thread, but views and dialogs must be built on the UI
        // thread.
        UiThreadUtils.runOnUiThread { showDialog(context, bitmap, dialog, paramsJson, entity, handler) }
    }
    
    override fun onFailure() {
        // No dialog is built; code 202 goes to the handler and is also stored as the entity's
        // result.
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 202)
    }
}
