/*
 * Article subclass that sets state to 2 and stores topicId in pageUrl.
 */
package app.comment4

class TopicConfig(topicId: String, var sortIndex: Int) : Article() {
    init {
        state = 2
        pageUrl = topicId
    }
}
