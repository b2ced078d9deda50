/*
 * Forwards native chat events to the web page held by a BrowserContainer. Each public method picks
 * a fixed action string and an optional JSON payload, and the private dispatch logs both and hands
 * them to the container's sendMessage. Payloads are built with org.json, and methods that carry no
 * data pass a null payload. With a null listener, events are logged but never delivered.
 */
package app.bridge

import app.input.ChatMessage
import app.view2.BrowserContainer
import org.json.JSONException
import org.json.JSONObject
import app.link.bridge.LoggerLocator

class ChatNativeBridge(private val listener: BrowserContainer?) {

    /**
     * Builds the chat_send payload from the message text and type name, the current wall-clock
     * time and the two caller-supplied timestamps. Extras appear under "data" only when the map is
     * non-empty. On a JSONException it returns an empty string instead of throwing.
     */
    fun serializeMessage(message: ChatMessage, sendClickTimestamp: Long, afterCheckTimestamp: Long): String {
        try {
            var jsonObject = JSONObject()
            jsonObject.put("ask", message.text)
            jsonObject.put("askType", message.getTypeName())
            jsonObject.put("currentTime", System.currentTimeMillis())
            jsonObject.put("sendClickTimestamp", sendClickTimestamp)
            jsonObject.put("afterCheckTimestamp", afterCheckTimestamp)
            val data = message.extras
            if (!data.isNullOrEmpty()) {
                var kvData = JSONObject()

                data.forEach { (k, v) ->
                    kvData.put(k, v)
                }

                jsonObject.put("data", kvData)
            }

            return jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ""
    }

    private fun dispatch(type: String, msg: String?) {
        LoggerLocator.getLogger().d("IxvaTra", "na2fe action is $type, params is $msg")
        listener?.sendMessage(type, msg)
    }

    fun reportChatWelcome(params: String) {
        dispatch("com.baidu.dralatec.na.chat_welcome", params)
    }

    fun reportChatBacktrace(data: String) {
        dispatch("com.baidu.dralatec.na.chat_backtrace", data)
    }

    fun reportChatReplace(data: String) {
        dispatch("com.baidu.dralatec.na.chat_replace", data)
    }

    fun reportStoryTheaterHistory(params: String) {
        dispatch("com.baidu.dralatec.na.story_theater_history", params)
    }

    fun reportCharacterRelation(params: String) {
        dispatch("com.baidu.dralatec.na.character_user_relation", params)
    }

    fun restartChat() {
        dispatch("com.baidu.dralatec.na.chat_restart", null)
    }

    fun notifyWebviewHidden() {
        val hiddenJson = JSONObject()
        // The visibility flag is fixed at 0, so this method only ever reports hidden, always
        // sending {"isVisible":0}.
        hiddenJson.put("isVisible", 0)
        val message = hiddenJson.toString()
        dispatch("com.baidu.dralatec.na.webview_visible_changed", message)
    }

    fun notifyChatLongShow() {
        dispatch("com.baidu.dralatec.na.chat_long_show", null)
    }

    /**
     * The integer is passed through unchanged, e.g. an inputMode of 2 yields {"inputMode":2}.
     */
    fun notifyInputModeChanged(inputMode: Int) {
        val keyboardJson = JSONObject()
        keyboardJson.put("inputMode", inputMode)
        val message = keyboardJson.toString()
        dispatch("com.baidu.dralatec.na.input_mode_change", message)
    }

    fun notifyPageHide() {
        dispatch("com.baidu.dralatec.na.notify_pagehide", null)
    }

    fun notifyPageShow() {
        dispatch("com.baidu.dralatec.na.notify_pageshow", null)
    }

    fun scrollToBottom() {
        dispatch("com.baidu.dralatec.na.scroll_to_bottom", null)
    }

    /**
     * If serialization failed, the payload is an empty string, and it is still dispatched as
     * chat_send.
     */
    fun sendChatMessage(msg: ChatMessage, sendClickTimestamp: Long, afterCheckTimestamp: Long) {
        val payload = serializeMessage(msg, sendClickTimestamp, afterCheckTimestamp)
        dispatch("com.baidu.dralatec.na.chat_send", payload)
    }
}
