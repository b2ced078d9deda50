package app.comment5;

import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.PostStringRequest;

import appcontext.AppContextHolder;
import lanrenex.AppConfig2;

public class CommentUrls {

    public static String getBackupDeleteUrl() {
        String format = String.format("%s/icomment/v1/comment/authordelete", getBaseUrl());

        return format;
    }

    public static String getDeleteUrl() {
        String format = String.format("%s/api/us/comment/delete", getBaseUrl());

        return format;
    }

    /**
     * The host is read on every call, so each URL follows the current host. It should have no
     * trailing slash, since every path begins with one.
     */
    public static String getBaseUrl() {
        return AppConfig2.HostConfig.baseUrl();
    }

    public static String getListUrl() {
        String format = String.format("%s/api/us/comment/list", getBaseUrl());

        return format;
    }

    public static String getExpandUrl() {
        String format = String.format("%s/api/us/comment/expand", getBaseUrl());
        return format;
    }

    public static PostStringRequest.PostStringRequestBuilder getPostRequestBuilder() {
        // Makes a new builder on every call, from the default manager.
        return (PostStringRequest.PostStringRequestBuilder) HttpManager.getDefault(AppContextHolder.getContext()).postStringRequest().requestFrom(13).requestSubFrom(101);
    }

    public static String getDialogUrl() {
        String format = String.format("%s/api/us/comment/add", getBaseUrl());

        return format;
    }

    public static String getReplyUrl() {
        String format = String.format("%s/api/us/comment/reply", getBaseUrl());

        return format;
    }

    public static String getLikeUpUrl() {
        String format = String.format("%s/api/us/comment/like/up", getBaseUrl());
        return format;
    }

    public static String getSdkVersionParam() {

        // Starts with '&', so it only fits after a URL that already has a query part.
        return "&sdkversion=1.1.3";
    }
}
