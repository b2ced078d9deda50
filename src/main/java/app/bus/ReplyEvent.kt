/*
 * Bus event carrying a posted reply's result, matched to views by topicId.
 */
package app.bus

import app.comment4.CommentResult

class ReplyEvent(var type: Int, var result: CommentResult?, var nid: String, var position: Int, var topicId: String)
