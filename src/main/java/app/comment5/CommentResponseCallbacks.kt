package app.comment5

import app.comment4.ArticleDetail
import app.comment4.CommentParser
import app.comment4.CommentResult
import app.comment4.FeedItem
import app.comment4.Ticket
import appcontext.AppContextHolder
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.searchbox.http.callback.ResponseCallback
import com.wantalk.dralatec.R
import okhttp3.Response

/**
 * The comment requests' answers: the body is parsed with CommentParser and handed to the caller's
 * callback on the main thread, with code 0 when the server answered errno 0, else the errno (or
 * -1 when the request failed or the body did not parse).
 */
abstract class CommentResponseCallback<T>(private val callback: CommentCallback<T>?) : ResponseCallback<String>() {

    /** The parsed data and the server's errno; null data means the body did not parse. */
    abstract fun parse(body: String): Pair<T?, Int>

    override fun parseResponse(response: Response, statusCode: Int): String = response.body()?.string().orEmpty()

    override fun onSuccess(result: String, statusCode: Int) {
        val (data, errno) = parse(result)
        deliver(if (data == null) -1 else errno, data, "")
    }

    override fun onFail(e: Exception) {
        deliver(-1, null, networkError())
    }

    fun deliver(code: Int, data: T?, msg: String?) {
        UiThreadUtils.runOnUiThread { callback?.onResult(code, data, msg) }
    }
}

private fun networkError(): String = AppContextHolder.getContext().getString(R.string.network_error_msg)

private fun errnoOf(text: String?): Int = text?.toIntOrNull() ?: -1

/** Deleting a comment: the answer's errno and data code. */
class DeleteCommentCallback(callback: CommentCallback<Ticket>?) : CommentResponseCallback<Ticket>(callback) {
    override fun parse(body: String): Pair<Ticket?, Int> {
        val ticket = CommentParser.parseStatusWithData(body)
        return ticket to errnoOf(ticket?.name)
    }
}

/** Liking a comment or taking the like back. */
class UndoCommentCallback(callback: CommentCallback<Ticket>?) : CommentResponseCallback<Ticket>(callback) {
    override fun parse(body: String): Pair<Ticket?, Int> {
        val ticket = CommentParser.parseStatusWithData(body)
        return ticket to errnoOf(ticket?.name)
    }
}

/** A page of the comment list; parseCommentList keeps only answers with errno 0. */
class CommentListCallback(
    val params: Map<String, String>?,
    private val thread: String,
    callback: CommentCallback<ArticleDetail>?
) : CommentResponseCallback<ArticleDetail>(callback) {
    override fun parse(body: String): Pair<ArticleDetail?, Int> {
        val page = CommentParser.parseCommentList(body, thread, false)
        return page to 0
    }
}

/** More replies under a comment. */
class ReplyListCallback(callback: CommentCallback<FeedItem>?) : CommentResponseCallback<FeedItem>(callback) {
    override fun parse(body: String): Pair<FeedItem?, Int> {
        val page = CommentParser.parseCommentPage(body)
        return page to errnoOf(page?.errno)
    }
}

/** A comment posted from the list's input: the new comment comes back as type 1. */
class SendCommentCallback(callback: CommentCallback<CommentResult>?) : CommentResponseCallback<CommentResult>(callback) {
    override fun parse(body: String): Pair<CommentResult?, Int> {
        val result = CommentParser.parseCommentResponseOrNull(body)
        return result to (result?.errno ?: -1)
    }
}

/** A reply posted from a comment's input: the new reply comes back as type 2. */
class SendDialogCallback(callback: CommentCallback<CommentResult>?) : CommentResponseCallback<CommentResult>(callback) {
    override fun parse(body: String): Pair<CommentResult?, Int> {
        val result = CommentParser.parseReplyResponseOrNull(body)
        return result to (result?.errno ?: -1)
    }
}

/** Offline delete: the caller hears of the failure once the request method has returned. */
class DeleteCommentFallback(private val callback: CommentCallback<Ticket>?) : Runnable {
    override fun run() {
        callback?.onResult(-1, null, networkError())
    }
}

/** Offline like: the caller hears of the failure once the request method has returned. */
class UndoCommentFallback(private val callback: CommentCallback<Ticket>?) : Runnable {
    override fun run() {
        callback?.onResult(-1, null, networkError())
    }
}
