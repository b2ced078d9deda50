/*
 * Sends messages from native code into the page held by an NgWebView by building calls to the page
 * function __na_2_fe_msg and running them through evaluateJavascript; page hide and show hooks
 * reuse this path, with hide pausing speech and audio before notifying.
 */
package app.raldavan

import android.util.Log
import android.webkit.ValueCallback
import app.audio2.AudioFocusManager
import app.tts.TtsManager
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.browser.sailor.util.BdZeusUtil
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.ng.browser.NgWebView
import app.view.ViewUtils

/**
 * NA 与前端页面之间的 JS 桥接。
 *
 * 执行脚本时，若 DeviceUtils.b.h() 成立或 zeus 内核已加载则调 evaluateJavascript，
 * 否则走 loadUrl。
 */
class NaWebBridge(private val webView: NgWebView?) {

    companion object

    fun sendToFrontend(action: String, params: String? = null) {
        // The action is wrapped in single quotes but params is pasted in raw as a JS expression,
        // so sendToFrontend("x", "{\"a\":1}") yields javascript:__na_2_fe_msg('x', {"a":1}).
        val js = if (params == null) {
            "javascript:__na_2_fe_msg('$action')"
        } else {
            "javascript:__na_2_fe_msg('$action', $params)"
        }
        if (AppConfig.isDebug()) {
            Log.d("dataChannelTag", "RNReceiver onReceive ## $js")
        }
        evaluateJavascript(js)
    }

    /** 页面隐藏：暂停后发 pagehide 事件 */
    fun onPageHide() {
        webView?.let {
            TtsManager.instance.pause(ViewUtils.getSafeContext(it))
        }
        AudioFocusManager.pauseAudio()
        sendToFrontend("com.baidu.newapp.na.notify_pagehide")
    }

    /** 页面显示：发 pageshow 事件 */
    fun onPageShow() {
        sendToFrontend("com.baidu.newapp.na.notify_pageshow")
    }

    fun evaluateJavascript(script: String?, callback: ValueCallback<String>? = null) {
        // A null webView passes these checks, but every later call on it is null-safe and does
        // nothing.
        if (webView?.isDestroyed == true) return
        if (script.isNullOrEmpty()) return
        UiThreadUtils.runOnUiThread {
            // The prefix is added only when absent, so both branches receive
            // "javascript:"-prefixed text.
            val js = if (script.startsWith("javascript:")) script else "javascript:$script"
            if (DeviceUtils.b.h() || BdZeusUtil.isWebkitLoaded()) {
                webView?.evaluateJavascript(js, callback)
            } else {
                // The callback is dropped on this branch and never invoked.
                webView?.loadUrl(js)
            }
        }
    }
}
