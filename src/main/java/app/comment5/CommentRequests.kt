/*
 * Builds query maps for comment requests and hands them to CommentApi together with a
 * CommentCallback. When the connectivity check fails, a request function reports status -2 and the
 * network error string and makes no API call. buildCommentParams turns CommonAttrs, a page offset
 * and optional extras into string parameters. loadCommentList chooses between two send calls and
 * wraps the listener in SimpleCallback or ProxyCallback. Both wrappers pass each result unchanged
 * to the wrapped listener through a private emitter.
 */
package app.comment5

import com.wantalk.dralatec.R

import android.content.Context
import android.text.TextUtils
import app.comment4.ArticleDetail
import app.comment4.CommentResult
import app.comment4.FeedItem
import app.comment4.Ticket
import app.comment4.CommonAttrs
import app.ui.util.checkNetwork
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.android.util.devices.NetWorkUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Passes the flag, the params and the listener straight to CommentApi.deleteComment without a
 * network check.
 */
fun loadComments(ctx: Context, isWriteRequest: Boolean, params: Map<String, String>, listener: CommentCallback<Ticket>) {
    CommentApi.deleteComment(ctx, isWriteRequest, params, listener)
}

fun buildCommentParams(
    ctx: Context?,
    attrs: CommonAttrs?,
    offset: Int,
    extraParams: Map<String, Any>?
): MutableMap<String, String?>? {
    // A missing context or attrs gives null, not an empty map, so callers must handle a null
    // result.
    if (attrs == null || ctx == null) return null

    val queryMap = HashMap<String, String?>()

    // 基础参数
    queryMap["nid"] = attrs.nid
    queryMap["topic_id"] = attrs.topicId
    queryMap["client_logid"] = attrs.logId ?: ""
    queryMap["request_id"] = attrs.tagText ?: ""
    queryMap["source_type"] = attrs.iconUrl
    queryMap["key"] = attrs.topicName
    queryMap["source"] = attrs.source
    queryMap["title_mount_data"] = attrs.color
    // The page size is fixed at 20, and start is the caller's offset.
    queryMap["num"] = "20"
    queryMap["source"] = "newapp"
    // extdata is always sent as the string of an empty JSON object, "{}".
    queryMap["extdata"] = JSONObject().toString()
    queryMap["start"] = offset.toString()

    if (attrs.isPlaying) {
        queryMap["video_comment_input"] = "1"
    }

    if (!TextUtils.isEmpty(attrs.cmd)) {
        try {
            // If cmd is not valid JSON, the constructor throws JSONException, which is caught, and
            // no title is sent. optString returns an empty string for a missing key, so the title
            // is also left out then.
            val title = JSONObject(attrs.cmd).optString("title")
            if (!TextUtils.isEmpty(title)) {
                queryMap["title"] = title
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // 屏幕高度计算
    val cb = attrs.ratio
    // For example, with a display height of 2000, a ratio of 0.5 sends "2000" and a ratio of 2.0
    // sends "1000". A ratio of zero or below sends colorIndex instead.
    val half = when {
        cb > 0.0f && cb <= 1.0f -> DeviceUtils.ScreenInfo.getDisplayHeight(ctx).toString()
        // toInt truncates the quotient toward zero.
        cb > 1.0f -> (DeviceUtils.ScreenInfo.getDisplayHeight(ctx) / cb).toInt().toString()
        else -> attrs.colorIndex.toString()
    }
    queryMap["half_panel_height"] = half

    // 附加标签
    if (TextUtils.equals(attrs.tag, "1")) {
        queryMap["show_material"] = "1"
    }

    // 扩展参数
    extraParams?.let {
        // The casts throw ClassCastException if a value is not a String. A missing order becomes
        // an empty string, while missing reply ids are stored as null.
        val order = it["order"] as String?
        queryMap["order"] = if (!TextUtils.isEmpty(order)) order else ""
        queryMap["out_reply_id"] = it["out_reply_id"] as String?
        queryMap["out_sec_reply_id"] = it["out_sec_reply_id"] as String?
    }

    return queryMap
}

/**
 * Accepts a nullable map, such as the one buildCommentParams returns, and forwards it unchanged.
 */
fun loadTopComments(ctx: Context, queryMap: Map<String, String?>?, listener: CommentCallback<ArticleDetail>) {
    if (!checkNetwork(ctx)) {
        listener.onResult(
            -2,
            null,
            ctx.getString(R.string.network_error_msg)
        )
        return
    }

    CommentApi.getCommentList(ctx, queryMap, listener, false)
}

fun loadSubReplies(ctx: Context, extParams: Map<String, String>, listener: CommentCallback<FeedItem>) {
    if (!checkNetwork(ctx)) {
        listener.onResult(-2, null, ctx.getString(R.string.network_error_msg))
        return
    }
    CommentApi.getReplyList(ctx, extParams, listener)
}

fun loadReplies(ctx: Context, extParams: Map<String, String>, listener: CommentCallback<Ticket>) {
    if (!checkNetwork(ctx)) {
        listener.onResult(-2, null, ctx.getString(R.string.network_error_msg))
        return
    }
    CommentApi.undoCommentAction(ctx, extParams, listener)
}

fun loadCommentList(
    ctx: Context,
    targetParams: Map<String, String>?,
    isDialog: Boolean,
    listener: CommentCallback<CommentResult>
) {
    if (!NetWorkUtils.i()) {
        listener.onResult(-2, null, ctx.getString(R.string.network_error_msg))
        return
    }
    // isDialog picks sendDialogComment with SimpleCallback, or else sendComment with
    // ProxyCallback. Both forward the status, data and message unchanged, so the listener sees the
    // same values either way.
    if (isDialog) {
        CommentApi.sendDialogComment(ctx, targetParams, SimpleCallback(listener))
    } else {
        CommentApi.sendComment(ctx, targetParams, ProxyCallback(listener))
    }
}

private fun emitResult(callback: CommentCallback<CommentResult>, code: Int, data: CommentResult?, msg: String?) {
    callback.onResult(code, data, msg)
}

/**
 * Same body as emitResult. The two differ only by name.
 */
private fun emitRefresh(callback: CommentCallback<CommentResult>, code: Int, data: CommentResult?, msg: String?) {
    callback.onResult(code, data, msg)
}

class SimpleCallback(private val callback: CommentCallback<CommentResult>) : CommentCallback<CommentResult> {
    override fun onResult(statusCode: Int, data: CommentResult?, errorMsg: String?) {
        emitResult(callback, statusCode, data, errorMsg)
    }
}

class ProxyCallback(private val callback: CommentCallback<CommentResult>) : CommentCallback<CommentResult> {
    override fun onResult(statusCode: Int, data: CommentResult?, errorMsg: String?) {
        emitRefresh(callback, statusCode, data, errorMsg)
    }
}
