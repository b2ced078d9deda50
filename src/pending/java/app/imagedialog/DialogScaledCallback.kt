/*
 * Shows a loaded bitmap in an alert dialog, with the image height scaled to the screen. On success
 * it moves to the UI thread and sizes an image view from dialogHelper's screen width and the
 * bitmap's aspect ratio. It sets the close-button position from paramsJson, shows the dialog and
 * writes result code 0 into entity. On failure it reports code 202 and shows nothing.
 */
package app.imagedialog

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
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
class DialogScaledCallback(
    private val context: Context,
    private val dialogHelper: DialogCallbacks,
    private val dialog: BdAlertDialog.Builder,
    private val paramsJson: JSONObject,
    private val entity: UnitedSchemeEntity,
    private val handler: CallbackHandler?
) : ImageLoadCallback {
    
    companion object {
        fun showDialog(
            context: Context,
            dialogHelper: DialogCallbacks,
            bitmap: Bitmap,
            dialog: BdAlertDialog.Builder,
            paramsJson: JSONObject,
            entity: UnitedSchemeEntity,
            handler: CallbackHandler?
        ) {
            showBitmapDialog(context, dialogHelper, bitmap, dialog, paramsJson, entity, handler)
        }
        
        private fun showBitmapDialog(
            context: Context,
            dialogHelper: DialogCallbacks,
            bitmap: Bitmap,
            dialog: BdAlertDialog.Builder,
            paramsJson: JSONObject,
            entity: UnitedSchemeEntity,
            handler: CallbackHandler?
        ) {
            val imageView = BdBaseImageView(context).apply {
                layoutParams = android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, 
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // FIT_XY stretches the bitmap to the view's box, so the aspect ratio depends on
                // the height computed below.
                scaleType = ImageView.ScaleType.FIT_XY
            }
            
            // The screen width comes from dialogHelper, not from the Context directly.
            val screenWidth = dialogHelper.getScreenWidth(context)

            // Example: a screen width of 1080 gives 864, and a 400x300 bitmap gives height
            // 864*300/400 = 648.
            var width = screenWidth * 0.8f  // 宽度占屏幕宽度的 80%
            // A zero-width bitmap skips sizing to avoid dividing by zero and keeps WRAP_CONTENT.
            if (bitmap.width != 0) {
                // width is a float, so the result keeps fractions until toInt() truncates it.
                val height = width * bitmap.height / bitmap.width
                // A zero height, e.g. from a bitmap height of 0, keeps the wrap-content height.
                if (height > 0) {
                    // 更新布局参数
                    imageView.layoutParams = android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, 
                        height.toInt()
                    )
                }
            }
            
            // The view width stays MATCH_PARENT; the 80% width only sets the height ratio.
            imageView.setImageBitmap(bitmap)
            dialog.setView(imageView)
            
            // 处理关闭按钮样式
            val closeButtonStyle = paramsJson.optString("closeButtonStyle")
            // Only "bottom" and "topRight" are recognised; other non-empty values leave the
            // default close position.
            if (!TextUtils.isEmpty(closeButtonStyle)) {
                when {
                    TextUtils.equals(closeButtonStyle, "bottom") ->
                        dialog.setCancelXPosition(BdAlertDialog.CancelXPosition.BOTTOM)
                    TextUtils.equals(closeButtonStyle, "topRight") ->
                        dialog.setCancelXPosition(BdAlertDialog.CancelXPosition.TOP_RIGHT)
                }
            }
            
            // Code 0 is sent only after the dialog has been shown.
            dialog.create().show()
            
            // 设置成功返回值
            entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        }
    }
    
    override fun onSuccess(bitmap: Bitmap) {
        // The load may finish off the main thread, but the view and dialog must be built on the UI
        // thread.
        UiThreadUtils.runOnUiThread { showDialog(context, dialogHelper, bitmap, dialog, paramsJson, entity, handler) }
    }
    
    override fun onFailure() {
        // Nothing is shown; code 202 goes to the handler and is also stored as the entity's
        // result.
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 202)
    }
}
