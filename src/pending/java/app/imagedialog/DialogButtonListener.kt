/*
 * On a dialog button click, sends a stat event with the button's position. When a callback id is
 * set, it sends {"action":"click","position":"<n>"} to the scheme handler. When a route URL is
 * set, it opens that route. The three steps do not depend on one another.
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
class DialogButtonListener(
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
        // 发送 UBC 统计
        dialogHelper.sendUbc("click", ubcSource, position.toString(), ubcValue)
        
        // 处理回调
        if (!TextUtils.isEmpty(callbackId)) {
            // The same position value appears in both the stat event and the JSON, as a string.
            val json = JSONObject().apply {
                put("action", "click")
                put("position", position.toString())
            }
            // A null handler means the message is dropped, even when callbackId is non-empty.
            callbackHandler?.handleSchemeDispatchCallback(callbackId, json.toString())
        }
        
        // 处理路由跳转
        if (!TextUtils.isEmpty(routeUrl)) {
            // navigate gets this listener's stored Context, not the clicked view's context.
            BaseRouter.navigate(context, routeUrl)
        }
    }
}
