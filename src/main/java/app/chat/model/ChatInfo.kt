/*
 * Mutable chat metadata holder whose fields start empty or zero, with FACTORY exposing the parser.
 */
package app.chat.model

class ChatInfo {
    var pic: String = ""
    var name: String = ""
    @JvmField var chatNum: Long = 0
    var schema: String = ""

    companion object {
        @JvmField
        val FACTORY: ChatInfoFactory = ChatInfoFactory
    }
}
