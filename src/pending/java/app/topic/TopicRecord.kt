/*
 * Holds one topic's mutable index, rank, nid and topicId, with an optional meta holder.
 */
package app.topic

import app.browser.config.ConfigHolder

class TopicRecord(
    var index: Int,
    var meta: ConfigHolder?,
    var nid: String,
    var rank: Int,
    var topicId: String
)
