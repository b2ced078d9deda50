/*
 * Handles a dialog button click. It logs a "click" event with the button position through
 * dialogHelper. If a callback id is set, it sends a JSON click message to the scheme handler. If a
 * route URL is set, it navigates there. Each step runs on its own condition and in a fixed order.
 */
package app.imagedialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import com.baidu.searchbox.unitedscheme.BaseRouter
import com.baidu.searchbox.unitedscheme.CallbackHandler
import org.json.JSONObject

/** 按钮点击监听器 */
class DialogButtonAltListener(
    private val dialogHelper: DialogCallbacks,
    private val ubcSource: String,
    private val position: Int,
    private val ubcValue: String,
    private val callbackId: String,
    private val callbackHandler: CallbackHandler?,
    private val routeUrl: String,
    private val context: Context
) : BdAlertDialog.OnButtonClickListener {
    
    override fun onClick(view: View) {
        dialogHelper.sendUbc("click", ubcSource, position.toString(), ubcValue)

        // With a null callbackHandler the message is skipped silently, even when callbackId is
        // set.
        if (!TextUtils.isEmpty(callbackId)) {
            val json = JSONObject().apply {
                put("action", "click")
                // The position is sent as a string, e.g. 2 becomes "2".
                put("position", position.toString())
            }
            callbackHandler?.handleSchemeDispatchCallback(callbackId, json.toString())
        }

        if (!TextUtils.isEmpty(routeUrl)) {
            // Navigation runs last, after the stat and callback have been sent.
            BaseRouter.navigate(context, routeUrl)
        }
    }
}
