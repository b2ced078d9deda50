/*
 * Bundles identifiers, a SessionState and a ChatInfo for one chat request as mutable fields.
 */
package app.chat.model

class ChatRequest(
    @JvmField var nid: String,
    @JvmField var topicId: String,
    @JvmField var likeInfo: SessionState,
    @JvmField var chatInfo: ChatInfo,
    @JvmField var promptId: String,
    @JvmField var characterId: String
)
