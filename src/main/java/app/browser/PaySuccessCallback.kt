/*
 * When payment completes, builds a JSON object whose errno is the string "0" and sends its text as
 * the pay-success message through the container.
 */
package app.browser

import app.evrilix.NewPayDispatcher.Callback2
import org.json.JSONObject

/**
 * 支付成功回调：以 errno=0 发送支付成功消息
 */
internal class PaySuccessCallback(private val controller: BrowserContainerImpl) : Callback2 {
    override fun onComplete() {
        val obj = JSONObject()
        obj.put("errno", "0")
        val callback = "com.baidu.newapp.na.pay_success"
        controller.sendMessage(callback, obj.toString())
    }
}
