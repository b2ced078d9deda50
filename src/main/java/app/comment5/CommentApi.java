/*
 * Builds and posts the JSON requests behind the comment features: delete, list, reply expansion,
 * send, dialog send and undoing a like. Each request method takes a base URL from CommentUrls,
 * passes it through UrlSigner.sign, then appends the SDK version parameter. It copies chosen
 * entries of the caller's string map into a JSONObject and posts that body asynchronously, using
 * cookies from getCookieManager2 and a listener that wraps the caller's callback. When there is no
 * network, delete and undo hand a fallback object to AccountInfoFetcher.schedule, getCommentList,
 * getReplyList and sendDialogComment report code -1 through the callback, and sendComment shows a
 * toast. buildAiInfo, with getApInfo and currentTime, builds the Base64 extra data attached to
 * sent comments; no state is kept between calls.
 */
package app.comment5;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.util.connect.NetWorkUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.AbstractHttpManager;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.http.request.PostStringRequest;
import com.baidu.searchbox.util.BaiduIdentityManager;
import com.baidu.util.Base64Encoder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.AccountInfoFetcher;
import appcontext.AppContextHolder;
import app.comment4.CommentResult;
import app.device.ParseUtilsKt;
import app.ui.util.ToastKt;

public class CommentApi {

    /**
     * 删除评论
     */
    public static void deleteComment(Context context, boolean useMainUrl, Map<String, String> reqParams, /* @NonNull */ CommentCallback callback) {
        // The listener is created before the connectivity check but is only used on the online
        // path; offline, DeleteCommentFallback wraps the same callback instead.
        final DeleteCommentCallback deleteListener = new DeleteCommentCallback(callback);
        if (!NetWorkUtils.isConnected(context)) {
            // Offline, no request is built and the callback is not called directly here; it is
            // reached only through the fallback object scheduled with a delay of 0L.
            AccountInfoFetcher.schedule(new DeleteCommentFallback(callback), 0L);
            return;
        }

        // useMainUrl picks the main or backup delete endpoint. Signing happens before the SDK
        // version parameter is appended, so UrlSigner.sign never sees that parameter.
        String url = UrlSigner.sign(useMainUrl ? CommentUrls.getDeleteUrl() : CommentUrls.getBackupDeleteUrl());
        url += CommentUrls.getSdkVersionParam();

        JSONObject params = new JSONObject();
        try {
            // TextUtils.isEmpty treats both a missing key (null) and "" as empty, so absent or
            // blank entries are simply left out of the body.
            if (!TextUtils.isEmpty(reqParams.get("topic_id"))) {
                params.put("topic_id", reqParams.get("topic_id"));
            }
            if (!TextUtils.isEmpty(reqParams.get("reply_id"))) {
                params.put("reply_id", reqParams.get("reply_id"));
            }
            if (!TextUtils.isEmpty(reqParams.get("source"))) {
                params.put("source", reqParams.get("source"));
            }
            // extdata is always written, even as an empty object {} when no client_logid is given.
            JSONObject extData = new JSONObject();
            String clientLogId = reqParams.get("client_logid");
            if (!TextUtils.isEmpty(clientLogId)) {
                extData.put("client_logid", clientLogId);
            }
            params.put("extdata", extData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) CommentUrls.getPostRequestBuilder()
                .url(url))
                .content(params.toString())
                .mediaType("application/json")
                .cookieManager(getCookieManager2(true, false)))
                .tag("comment_request_delete_comment"))
                .build().executeAsync(deleteListener);
    }
    
    /** AP（应用）信息 */
    public static String getApInfo() {
        // Delegates to the identity manager singleton; the result may be empty, and buildAiInfo
        // checks for that before writing apinfo.
        return BaiduIdentityManager.getInstance().p(true, 6, null);
    }
    
    /** 当前时间（毫秒） */
    public static long currentTime() {
        // Wall-clock milliseconds, written by buildAiInfo as the apply field.
        return System.currentTimeMillis();
    }
    
    /**
     * 获取评论列表数据
     */
    public static void getCommentList(Context context, Map<String, String> reqParams, /* @NonNull */ CommentCallback callback, boolean isLoadMore) {
        String result;
        JSONObject params = new JSONObject();
        // Same URL order as every other request here: base URL, then signing, then the SDK version
        // parameter appended unsigned.
        String url = CommentUrls.getListUrl();
        url = UrlSigner.sign(url);
        url += CommentUrls.getSdkVersionParam();

        try {
            if (!TextUtils.isEmpty(reqParams.get("topic_id"))) {
                params.put("topic_id", reqParams.get("topic_id"));
            }
            if (!TextUtils.isEmpty(reqParams.get("start"))) {
                // start and num are sent as JSON numbers rather than strings, with 0 passed as the
                // default to parseIntOrDefault; for example "20" is sent as 20.
                params.put("start", ParseUtilsKt.parseIntOrDefault(reqParams.get("start"), 0));
            }
            if (!TextUtils.isEmpty(reqParams.get("num"))) {
                params.put("num", ParseUtilsKt.parseIntOrDefault(reqParams.get("num"), 0));
            }
            if (!TextUtils.isEmpty(reqParams.get("order"))) {
                params.put("order", reqParams.get("order"));
            }
            if (!TextUtils.isEmpty(reqParams.get("source"))) {
                params.put("source", reqParams.get("source"));
            }
            if (!TextUtils.isEmpty(reqParams.get("out_reply_id"))) {
                params.put("out_reply_id", reqParams.get("out_reply_id"));
            }
            if (!TextUtils.isEmpty(reqParams.get("out_sec_reply_id"))) {
                params.put("out_sec_reply_id", reqParams.get("out_sec_reply_id"));
            }
            if (!TextUtils.isEmpty(reqParams.get("nid"))) {
                params.put("nid", reqParams.get("nid"));
            }
            // source is written twice with the same value, once as source and once as thread_type.
            if (!TextUtils.isEmpty(reqParams.get("source"))) {
                params.put("thread_type", reqParams.get("source"));
            }
            // request_id is checked with containsKey, not emptiness, so a key mapped to "" is
            // still sent; a key mapped to null goes to JSONObject.put with null, which removes the
            // mapping.
            if (reqParams.containsKey("request_id")) {
                params.put("request_id", reqParams.get("request_id"));
            }
            if (!TextUtils.isEmpty(reqParams.get("source_type"))) {
                params.put("source_type", reqParams.get("source_type"));
            }
            if (!TextUtils.isEmpty(reqParams.get("key"))) {
                params.put("key", reqParams.get("key"));
            }
            if (!TextUtils.isEmpty(reqParams.get("title"))) {
                params.put("title", reqParams.get("title"));
            }
            // extdata starts as an empty object so it is always present; it is replaced further
            // down only when the mount data ends up non-empty.
            params.put("extdata", new JSONObject());

            JSONObject panelDataJson = new JSONObject();
            // panel_type is "2" when a half-panel height is supplied, and then that height is
            // stored beside it; otherwise panel_type is "1".
            if (!TextUtils.isEmpty(reqParams.get("half_panel_height"))) {
                panelDataJson.put("panel_type", "2");
                panelDataJson.put("half_panel_height", reqParams.get("half_panel_height"));
            } else {
                panelDataJson.put("panel_type", "1");
            }

            if (!TextUtils.isEmpty(reqParams.get("show_material"))) {
                params.put("show_material", reqParams.get("show_material"));
            }

            JSONObject mountDataJson = null;
            try {
                // title_mount_data must be a JSON object string. If it fails to parse, the
                // exception is swallowed, printed only in debug builds, and mountDataJson stays
                // null.
                if (!TextUtils.isEmpty(reqParams.get("title_mount_data"))) {
                    mountDataJson = new JSONObject(reqParams.get("title_mount_data"));
                }
            } catch (Exception e) {
                if(AppConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
            // Falling back to an empty object lets client_logid still be attached; with no mount
            // data and client_logid "abc", extdata becomes {"client_logid":"abc"}.
            if(mountDataJson == null) {
                mountDataJson = new JSONObject();
            }
            String clientLogId = reqParams.get("client_logid");
            if (!TextUtils.isEmpty(clientLogId)) {
                mountDataJson.put("client_logid", clientLogId);
            }
            // Only a non-empty object replaces the default extdata; with neither mount data nor
            // client_logid, the body keeps extdata as {}.
            if (mountDataJson != null && mountDataJson.length() > 0) {
                params.put("extdata", mountDataJson);
            }
        } catch (JSONException e) {
            if(AppConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        // The connectivity check runs after the body is built. Offline, the callback gets code -1,
        // null data and a string resource message synchronously, and no request is made.
        if(!NetWorkUtils.isConnected(context)) {
            if(callback != null) {
                callback.onResult(-1, null, AppContextHolder.getContext().getString(2131559852));
            }
            return;
        }

        result = params.toString();
        // thread is "" when source is missing, never null.
        String thread = TextUtils.isEmpty(reqParams.get("source")) ? "" : reqParams.get("source");
        AbstractHttpManager httpManager = HttpManager.getDefault(AppContextHolder.getContext());
        // A first-page load cancels any request carrying the tag used below for the same nid,
        // while load-more requests leave earlier ones alone. The tag concatenates
        // reqParams.get("nid") directly, so a missing nid gives the suffix "null".
        if (!isLoadMore) {
            httpManager.cancelTag("comment_request_get_comment_list" + reqParams.get("nid"));
        }
        // The list listener also receives the original params and thread, not just the callback.
        final CommentListCallback listener = new CommentListCallback(reqParams, thread, callback);
        ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) httpManager.postStringRequest().url(url))
                .requestFrom(13))
                .requestSubFrom(101))
                .content(result)
                .mediaType("application/json")
                .tag("comment_request_get_comment_list" + reqParams.get("nid")))
                .cookieManager(getCookieManager2(true, false)))
                .build().executeAsync(listener);
    }

    /**
     * get reply list with exposed comment
     */
    public static void getReplyList(Context context, Map<String, String> reqParams, /* @NonNull */ CommentCallback callback) {
        String result;
        JSONObject params = new JSONObject();
        // 拼接 URL 和参数
        String url = CommentUrls.getExpandUrl();
        url = UrlSigner.sign(url);
        url += CommentUrls.getSdkVersionParam();

        try {
            if (!TextUtils.isEmpty(reqParams.get("topic_id"))) {
                params.put("topic_id", reqParams.get("topic_id"));
            }
            if (!TextUtils.isEmpty(reqParams.get("reply_id"))) {
                params.put("reply_id", reqParams.get("reply_id"));
            }
            // exposed_reply_ids must be a JSON array string such as ["1","2"]. A malformed value
            // throws JSONException, which skips every field after this one, but the request is
            // still sent afterwards.
            if (!TextUtils.isEmpty(reqParams.get("exposed_reply_ids"))) {

                JSONArray replyIds = new JSONArray(reqParams.get("exposed_reply_ids"));
                params.put("exposed_reply_ids", replyIds);
            }

            if (!TextUtils.isEmpty(reqParams.get("start"))) {
                params.put("start", ParseUtilsKt.parseIntOrDefault(reqParams.get("start"), 0));
            }
            if (!TextUtils.isEmpty(reqParams.get("num"))) {
                params.put("num", ParseUtilsKt.parseIntOrDefault(reqParams.get("num"), 0));
            }
            if (!TextUtils.isEmpty(reqParams.get("order"))) {
                params.put("order", reqParams.get("order"));
            }
            if (!TextUtils.isEmpty(reqParams.get("source"))) {
                params.put("source", reqParams.get("source"));
            }
            if (!TextUtils.isEmpty(reqParams.get("nid"))) {
                params.put("nid", reqParams.get("nid"));
            }
            if (!TextUtils.isEmpty(reqParams.get("source"))) {
                params.put("thread_type", reqParams.get("source"));
            }
            // As in getCommentList, request_id is sent whenever the key exists, even with an empty
            // value.
            if (reqParams.containsKey("request_id")) {
                params.put("request_id", reqParams.get("request_id"));
            }
            if (!TextUtils.isEmpty(reqParams.get("source_type"))) {
                params.put("source_type", reqParams.get("source_type"));
            }
            if (!TextUtils.isEmpty(reqParams.get("key"))) {
                params.put("key", reqParams.get("key"));
            }
            if (!TextUtils.isEmpty(reqParams.get("title"))) {
                params.put("title", reqParams.get("title"));
            }

            // Same mount-data handling as getCommentList, except that no default extdata was set
            // first, so extdata is left out entirely when it stays empty.
            JSONObject mountDataJson = null;
            try {
                if (!TextUtils.isEmpty(reqParams.get("title_mount_data"))) {
                    mountDataJson = new JSONObject(reqParams.get("title_mount_data"));
                }
            } catch (Exception e) {
                if(AppConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
            if(mountDataJson == null) {
                mountDataJson = new JSONObject();
            }
            String clientLogId = reqParams.get("client_logid");
            if (!TextUtils.isEmpty(clientLogId)) {
                mountDataJson.put("client_logid", clientLogId);
            }
            if (mountDataJson != null && mountDataJson.length() > 0) {
                params.put("extdata", mountDataJson);
            }

        } catch (JSONException e) {
            if(AppConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        // Offline, the callback receives -1 with the network string resource and no request is
        // made.
        if(!NetWorkUtils.isConnected(context)) {
            if(callback != null) {
                callback.onResult(-1, null, AppContextHolder.getContext().getString(2131559852));
            }
            return;
        }

        result = params.toString();

        String thread = "";
        if (!TextUtils.isEmpty(reqParams.get("source"))) {
            thread = reqParams.get("source");
        }

        // This request uses the same tag string as getCommentList for the same nid, so a
        // first-page getCommentList call for that nid also cancels a pending reply-list request.
        final ReplyListCallback listener = new ReplyListCallback(callback);
        ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) HttpManager.getDefault(AppContextHolder.getContext())
                .postStringRequest().url(url))
                .requestFrom(13))
                .requestSubFrom(101))
                .content(result)
                .mediaType("application/json")
                .tag("comment_request_get_comment_list" + reqParams.get("nid")))
                .cookieManager(getCookieManager2(true, false)))
                .build().executeAsync(listener);
    }

    /** 获取 Cookie 管理器 */
    public static CookieManager getCookieManager2(boolean isIncludeSession,boolean isSessionOnly) {

        // Each request in this class calls this with (true, false); both flags go unchanged to the
        // default HttpManager's cookie manager lookup.
        return HttpManager.getDefault(AppContextHolder.getContext()).getCookieManager(isIncludeSession, isSessionOnly);
    }
    
    /** 构造 tag_id / extra 使用的 Base64 信息 */
    public static String buildAiInfo(String cbox, String aiscore) {
        JSONObject ext = new JSONObject();
        try {
            // ap 与 cbox 为空时不写入
            String apinfo = getApInfo();
            // apinfo is written only when the identity manager returns a non-empty value.
            if (!TextUtils.isEmpty(apinfo)) ext.put("apinfo", getApInfo());
            if (!TextUtils.isEmpty(cbox)) ext.put("cbox", cbox);
            // apply is written unconditionally with the current time in milliseconds.
            ext.put("apply", currentTime());
            // aiscore 范围
            if (!TextUtils.isEmpty(aiscore)) {
                // Float.parseFloat throws NumberFormatException on non-numeric text, which is
                // caught below. aiscore is kept only within [-1, 3] inclusive and is stored as the
                // original string: "2.5" is kept, while "3.1" and "abc" are dropped.
                float score = Float.parseFloat(aiscore);
                if (score >= -1 && score <= 3) {
                    ext.put("aiscore", aiscore);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // Fields put before the failure, such as apinfo, cbox and apply, stay in the object
            // and are still encoded.
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(ext.toString())) {
            // The JSON text is converted with the platform default charset and Base64-encoded; the
            // encoded string is what callers send as tag_id or extra.
            return new String(Base64Encoder.B64Encode(ext.toString().getBytes()));
        }
        return "";
    }
    
    /**
     * 评论内容发送
     */
    public static void sendComment(Context context, Map<String, String> reqParams, /* @NonNull */ CommentCallback<CommentResult> callback) {
        String result;
        final SendCommentCallback sendListener = new SendCommentCallback(callback);
        // Offline, this shows a toast only when a callback is present, and the callback itself is
        // not invoked, unlike sendDialogComment, which reports -1.
        if(!NetWorkUtils.isConnected(context)) {
            if(callback != null) {
                ToastKt.showToast(AppContextHolder.getContext(), 2131559852);
            }
            return;
        }
        JSONObject params = new JSONObject();
        String url = CommentUrls.getReplyUrl();
        url = UrlSigner.sign(url);
        url += CommentUrls.getSdkVersionParam();

        String image_info_result;
        String gif_info_result = "";
        String temp_id = reqParams.get("gif_id");
        String temp_query = reqParams.get("gif_query_type");
        // gif_info is built only when both gif_id and gif_query_type are non-empty. It is
        // serialized here and parsed back into a JSONObject when the body is assembled.
        if (!TextUtils.isEmpty(temp_id) && !TextUtils.isEmpty(temp_query)) {
            JSONObject gif_info = new JSONObject();
            try {
                gif_info.put("gif_id", temp_id);
                gif_info.put("query", temp_query);
                gif_info_result = gif_info.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                gif_info_result = "";
            }
        }

        try {
            if (!TextUtils.isEmpty(reqParams.get("source"))) {
                params.put("source", reqParams.get("source"));
            }
            if (!TextUtils.isEmpty(reqParams.get("parent_id"))) {
                params.put("parent_id", reqParams.get("parent_id"));
            }
            if (!TextUtils.isEmpty(reqParams.get("topic_id"))) {
                params.put("topic_id", reqParams.get("topic_id"));
            }
            if (!TextUtils.isEmpty(reqParams.get("content"))) {
                params.put("content", reqParams.get("content"));
            }
            if (!TextUtils.isEmpty(reqParams.get("codestr"))) {
                params.put("codestr", reqParams.get("codestr"));
            }
            if (!TextUtils.isEmpty(reqParams.get("vcode"))) {
                params.put("vcode", reqParams.get("vcode"));
            }
            if (!TextUtils.isEmpty(reqParams.get("type"))) {
                params.put("type", reqParams.get("type"));
            }
            if (!TextUtils.isEmpty(reqParams.get("nid"))) {
                params.put("nid", reqParams.get("nid"));
            }
            if (!TextUtils.isEmpty(reqParams.get("comment_type"))) {
                params.put("comment_type", reqParams.get("comment_type"));
            }
            if (!TextUtils.isEmpty(reqParams.get("tagid"))) {
                // tagid only decides whether the field is added and its own value is not sent;
                // tag_id carries the Base64 string that buildAiInfo builds from cbox and aiscore.
                params.put("tag_id", buildAiInfo(reqParams.get("cbox"), reqParams.get("aiscore")));
            }
            if (!TextUtils.isEmpty(reqParams.get("image_info"))) {
                image_info_result = reqParams.get("image_info");
                // image_info must be a JSON object string; a parse failure falls into the catch
                // below, which reports -1 and sends nothing.
                JSONObject image_info_json = new JSONObject(image_info_result);
                params.put("image_info", image_info_json);
            }
            if (!TextUtils.isEmpty(reqParams.get("content_rich"))) {
                // The caller's content_rich string is an object that wraps an array under the same
                // key, and only that inner array is sent. If the array is missing, optJSONArray
                // returns null and put removes the key.
                JSONObject contentRich = new JSONObject(reqParams.get("content_rich"));
                params.put("content_rich", contentRich.optJSONArray("content_rich"));
            }
            if (!TextUtils.isEmpty(gif_info_result)) {
                JSONObject gif_info_json = new JSONObject(gif_info_result);
                params.put("gif_info", gif_info_json);
            }
            // request_id is sent whenever the key exists, even when its value is empty.
            if (reqParams.containsKey("request_id")) {
                params.put("request_id", reqParams.get("request_id"));
            }
            JSONObject extData = new JSONObject();
            String clientLogId = reqParams.get("client_logid");
            if (!TextUtils.isEmpty(clientLogId)) {
                extData.put("client_logid", clientLogId);
            }
            String cmtWay = reqParams.get("cmt_way");
            if (!TextUtils.isEmpty(cmtWay)) {
                // cmt_way is sent as an int, for example "2" becomes 2. Integer.parseInt throws
                // NumberFormatException on non-numeric text, which this JSONException catch does
                // not handle, so it leaves sendComment.
                extData.put("cmt_way", Integer.parseInt(cmtWay));
            }
            params.put("extdata", extData);

            if (!TextUtils.isEmpty(reqParams.get("source_type"))) {
                params.put("source_type", reqParams.get("source_type"));
            }
            if (!TextUtils.isEmpty(reqParams.get("key"))) {
                params.put("key", reqParams.get("key"));
            }
            if (!TextUtils.isEmpty(reqParams.get("ext"))) {
                params.put("ext", reqParams.get("ext"));
            }
            if (!TextUtils.isEmpty(reqParams.get("title"))) {
                params.put("title", reqParams.get("title"));
            }
            if (!TextUtils.isEmpty(reqParams.get("content_rich"))) {
                JSONObject contentRich = new JSONObject(reqParams.get("content_rich"));
                params.put("content_rich", contentRich.optJSONArray("content_rich"));
            }
            if (!TextUtils.isEmpty(reqParams.get("novel_sync_author"))) {
                JSONObject mtsJson = new JSONObject();
                // novel_sync_author is nested inside an mts_ext object rather than placed at the
                // top level.
                mtsJson.put("novel_sync_author", reqParams.get("novel_sync_author"));
                params.put("mts_ext", mtsJson);
            }
            String strategy_info_result = reqParams.get("strategy_info");
            if (!TextUtils.isEmpty(strategy_info_result)) {
                // strategy_info must be a JSON object string; like image_info, a malformed value
                // aborts the send through the catch below.
                JSONObject strategy_info_json = new JSONObject(strategy_info_result);
                params.put("strategy_info", strategy_info_json);
            }
            if(!TextUtils.isEmpty(reqParams.get("comment_tag"))){
                params.put("comment_tag", reqParams.get("comment_tag"));
            }
        } catch (JSONException e) {
            // Any JSONException abandons the send: the callback gets -1 with the network string
            // resource and nothing is posted.
            if(callback != null) {
                callback.onResult(-1, null, AppContextHolder.getContext().getString(2131559852));
            }
            return;
        }

        result = params.toString();

        ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) CommentUrls.getPostRequestBuilder()
                .url(url))
                .content(result)
                .mediaType("application/json")
                .cookieManager(getCookieManager2(true, false)))
                .tag("comment_request_send_comment"))
                .build().executeAsync(sendListener);
    }
    
    /**
     * 发送对话框评论
     */
    public static void sendDialogComment(Context context, Map<String, String> requestParmList, /* @NonNull */ CommentCallback<CommentResult> callback) {
        final SendDialogCallback dialogListener = new SendDialogCallback(callback);
        // Offline, the callback receives -1 with the network string resource and no request is
        // made.
        if(!NetWorkUtils.isConnected(context)) {
            if(callback != null) {
                callback.onResult(-1, null, AppContextHolder.getContext().getString(2131559852));
            }
            return;
        }
        JSONObject params = new JSONObject();
        String url = CommentUrls.getDialogUrl();
        url = UrlSigner.sign(url);
        url += CommentUrls.getSdkVersionParam();

        String image_info_result;
        String gif_info_result = "";
        String temp_id = requestParmList.get("gif_id");
        String temp_query = requestParmList.get("gif_query_type");
        if (!TextUtils.isEmpty(temp_id) && !TextUtils.isEmpty(temp_query)) {
            JSONObject gif_info = new JSONObject();
            try {
                gif_info.put("gif_id", temp_id);
                gif_info.put("query", temp_query);
                gif_info_result = gif_info.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                gif_info_result = "";
            }
        }

        try {
            if (!TextUtils.isEmpty(requestParmList.get("source"))) {
                params.put("source", requestParmList.get("source"));
            }
            if (!TextUtils.isEmpty(requestParmList.get("topic_id"))) {
                params.put("topic_id", requestParmList.get("topic_id"));
            }
            if (!TextUtils.isEmpty(requestParmList.get("parent_id"))) {
                params.put("parent_id", requestParmList.get("parent_id"));
            }
            if (!TextUtils.isEmpty(requestParmList.get("content"))) {
                params.put("content", requestParmList.get("content"));
            }
            if (!TextUtils.isEmpty(requestParmList.get("codestr"))) {
                params.put("codestr", requestParmList.get("codestr"));
            }
            if (!TextUtils.isEmpty(requestParmList.get("vcode"))) {
                params.put("vcode", requestParmList.get("vcode"));
            }

            // extra is always computed from cbox and aiscore and is written only when the result
            // is non-empty.
            String extra = buildAiInfo(requestParmList.get("cbox"), requestParmList.get("aiscore"));
            if (!TextUtils.isEmpty(extra)) {
                params.put("extra", extra);
            }
            String sync_feed = requestParmList.get("sync_text");
            if (!TextUtils.isEmpty(sync_feed)) {
                params.put("sync_text", sync_feed);
            }
            // type is put without an emptiness check: a missing key gives null, which removes the
            // mapping, while "" is sent as an empty string.
            params.put("type", requestParmList.get("type"));

            if (!TextUtils.isEmpty(requestParmList.get("image_info"))) {
                image_info_result = requestParmList.get("image_info");
                JSONObject image_info_json = new JSONObject(image_info_result);
                params.put("image_info", image_info_json);
            }
            if (!TextUtils.isEmpty(gif_info_result)) {
                JSONObject gif_info_json = new JSONObject(gif_info_result);
                params.put("gif_info", gif_info_json);
            }
            if (requestParmList.containsKey("request_id")) {
                params.put("request_id", requestParmList.get("request_id"));
            }
            JSONObject extData = new JSONObject();

            String clientLogId = requestParmList.get("client_logid");
            if (!TextUtils.isEmpty(clientLogId)) {
                extData.put("client_logid", clientLogId);
            }
            try {
                // dialog_add is sent as an int, for example "1" becomes 1. A missing or
                // non-numeric value makes Integer.parseInt throw, the broad catch swallows it, and
                // dialog_add is simply left out.
                extData.put("dialog_add", Integer.parseInt(requestParmList.get("dialog_add")));
            } catch (Exception e) {
                if(AppConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
            params.put("extdata", extData);
            if (!TextUtils.isEmpty(requestParmList.get("nid"))) {
                params.put("nid", requestParmList.get("nid"));
            }
            if (!TextUtils.isEmpty(requestParmList.get("content_rich"))) {
                JSONObject contentRich = new JSONObject(requestParmList.get("content_rich"));
                params.put("content_rich", contentRich.optJSONArray("content_rich"));
            }
            if (!TextUtils.isEmpty(requestParmList.get("novel_sync_author"))) {
                JSONObject mtsJson = new JSONObject();
                mtsJson.put("novel_sync_author", requestParmList.get("novel_sync_author"));
                params.put("mts_ext", mtsJson);
            }
            String strategy_info_result = requestParmList.get("strategy_info");
            if (!TextUtils.isEmpty(strategy_info_result)) {
                JSONObject strategy_info_json = new JSONObject(strategy_info_result);
                params.put("strategy_info", strategy_info_json);
            }
            if(!TextUtils.isEmpty(requestParmList.get("comment_tag"))){
                params.put("comment_tag", requestParmList.get("comment_tag"));
            }
        } catch (JSONException e) {
            // As in sendComment, a JSONException aborts the request and reports -1 through the
            // callback.
            if(callback != null) {
                callback.onResult(-1, null, AppContextHolder.getContext().getString(2131559852));
            }
            return;
        }

        // Unlike the delete, list and send requests, this request and the undo request set no tag.
        String result = params.toString();

        ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) CommentUrls.getPostRequestBuilder()
                .url(url))
                .content(result)
                .mediaType("application/json")
                .cookieManager(getCookieManager2(true, false)))
                .build().executeAsync(dialogListener);
    }
    
    /**
     * 撤回当前用户点赞
     */
    public static void undoCommentAction(Context context, Map<String, String> reqParams, /* @NonNull */ CommentCallback callback) {
        final UndoCommentCallback undoListener = new UndoCommentCallback(callback);
        if(!NetWorkUtils.isConnected(context)) {
            // As in deleteComment, offline handling goes only through a fallback object scheduled
            // with a delay of 0L.
            AccountInfoFetcher.schedule(new UndoCommentFallback(callback), 0L);
            return;
        }
        
        // Undo is posted to the like-up endpoint; undo_type in the body tells it apart from a
        // like.
        String url = CommentUrls.getLikeUpUrl();
        url = UrlSigner.sign(url);
        url += CommentUrls.getSdkVersionParam();

        String topicId = reqParams.get("topic_id");
        String replyId = reqParams.get("reply_id");
        String type = reqParams.get("type");
        String thread = reqParams.get("source");
        String undoType = reqParams.get("undo_type");
        String from = reqParams.get("from");
        String clientLogId = reqParams.get("client_logid");
        // from defaults to "0", so the emptiness check below always passes and from is always
        // sent.
        if (TextUtils.isEmpty(from)) from = "0";

        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(topicId)) {
                params.put("topic_id", topicId);
            }
            if (!TextUtils.isEmpty(replyId)) {
                params.put("reply_id", replyId);
            }
            if (!TextUtils.isEmpty(type)) {
                params.put("type", type);
            }
            if (!TextUtils.isEmpty(thread)) {
                params.put("source", thread);
            }
            if (!TextUtils.isEmpty(from)) {
                params.put("from", from);
            }
            if (!TextUtils.isEmpty(undoType)) {
                params.put("undo_type", undoType);
            }
            if (reqParams.containsKey("request_id")) {
                params.put("request_id", reqParams.get("request_id"));
            }
            JSONObject extData = new JSONObject();
            if (!TextUtils.isEmpty(clientLogId)) {
                extData.put("client_logid", clientLogId);
            }
            String strategy_info_result = reqParams.get("strategy_info");
            // A malformed strategy_info throws JSONException before extdata is put below, so that
            // body goes out without extdata or strategy_info.
            if (!TextUtils.isEmpty(strategy_info_result)) {
                JSONObject strategy_info_json = new JSONObject(strategy_info_result);
                params.put("strategy_info", strategy_info_json);
            }
            params.put("extdata", extData);
        } catch (JSONException e) {
            // The exception is only printed; the request is still sent with the fields gathered so
            // far.
            e.printStackTrace();
        }

        ((PostStringRequest.PostStringRequestBuilder) ((PostStringRequest.PostStringRequestBuilder) CommentUrls.getPostRequestBuilder()
                .url(url))
                .content(params.toString())
                .mediaType("application/json")
                .cookieManager(getCookieManager2(true, false)))
                .build().executeAsync(undoListener);
    }
}
