/*
 * Holds a message's text, optional extras and MessageType; getTypeName maps audio to "voice",
 * images to "image" and every other type to "text".
 */
package app.input

import com.baidu.wanhua.input.MessageType

class ChatMessage(text: String) {
    companion object

    var extras: HashMap<String, *>? = null
    var text: String = text
    var type: MessageType = MessageType.TYPE_TEXT

    fun getTypeName(): String {
        return if (type == MessageType.TYPE_AUDIO) {
            "voice"
        } else {
            if (type == MessageType.TYPE_IMG) "image" else "text"
        }
    }
}
