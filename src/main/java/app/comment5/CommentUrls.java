/*
 * Builds comment-service endpoint URLs by formatting a fixed path onto the base URL from
 * AppConfig2.HostConfig, and hands out a preset POST request builder. The base URL is read again
 * on every call, so a host change shows up on the next call.
 */
package app.comment5;

import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.PostStringRequest;

import appcontext.AppContextHolder;
import lanrenex.AppConfig2;

public class CommentUrls {

    /**
     * Unlike the other endpoints, this path uses the icomment/v1 prefix rather than api/us.
     */
    public static String getBackupDeleteUrl() {
        return String.format("%s/icomment/v1/comment/authordelete", getBaseUrl());
    }

    public static String getDeleteUrl() {
        return String.format("%s/api/us/comment/delete", getBaseUrl());
    }

    public static String getBaseUrl() {
        return AppConfig2.HostConfig.baseUrl();
    }

    public static String getListUrl() {
        return String.format("%s/api/us/comment/list", getBaseUrl());
    }

    public static String getExpandUrl() {
        return String.format("%s/api/us/comment/expand", getBaseUrl());
    }

    public static PostStringRequest.PostStringRequestBuilder getPostRequestBuilder() {
        // Returns a new POST builder tagged with fixed source values; no URL or body is set here.
        return HttpManager.getDefault(AppContextHolder.getContext()).postStringRequest().requestFrom(13).requestSubFrom(101);
    }

    public static String getDialogUrl() {
        return String.format("%s/api/us/comment/add", getBaseUrl());
    }

    public static String getReplyUrl() {
        return String.format("%s/api/us/comment/reply", getBaseUrl());
    }

    public static String getLikeUpUrl() {
        return String.format("%s/api/us/comment/like/up", getBaseUrl());
    }

    public static String getSdkVersionParam() {

        // The leading ampersand means it must be appended after existing query parameters.
        return "&sdkversion=1.1.3";
    }
}
