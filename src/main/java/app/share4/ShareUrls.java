/*
 * Builds share-service endpoint URLs by appending fixed paths under /share/v1/share to the API
 * host from BdUtilHelper, and supplies a POST string request builder from the default HttpManager.
 */
package app.share4;

import com.baidu.searchbox.config.BdUtilHelper;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.PostStringRequest.PostStringRequestBuilder;

import runtime.AppRuntime;

public class ShareUrls {

    public static String getCreateUrl() {
        // The host is read on each call, so no URL is cached here.
        return String.format("%s/share/v1/share/create", BdUtilHelper.apiHost());
    }

    public static String getImgGenUrl() {
        return String.format("%s/share/v1/share/imggen", BdUtilHelper.apiHost());
    }

    public static PostStringRequestBuilder createRequestBuilder() {
        // Returns a builder with requestFrom 13 and requestSubFrom 102 already set.
        return HttpManager.getDefault(AppRuntime.getAppContext()).postStringRequest().requestFrom(13).requestSubFrom(102);
    }

    public static String getBackflowUrl() {
        return String.format("%s/share/v1/share/backflow", BdUtilHelper.apiHost());
    }

    public static String getStatusUrl() {
        return String.format("%s/share/v1/share/status", BdUtilHelper.apiHost());
    }
}
