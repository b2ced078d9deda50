/*
 * Sends share reports as JSON bodies to server URLs taken from ShareUrls, each with the suffix
 * from buildCommonParams appended. reportShare records the share's creation time and content in
 * static fields. reportShareStatus reuses those fields when it has no share id, so a status report
 * should follow the reportShare it belongs to. reportShareSource sends the content's source data
 * separately, using timeouts from ShareConfig. Every request runs asynchronously and passes its
 * outcome to the caller's ResponseCallback.
 */
package app.share.report;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.socialshare.bean.BaiduShareContent;
import com.baidu.searchbox.talos.lite.ITalosLite;
import com.baidu.share.widget.MenuItem;

import java.util.Locale;

import sharetype.NaResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sharing.ShareServices;

import sharecommon.QueryEncoder;
import app.share4.ShareUrls;
import app.share4.ShareLayoutUtils;

import app.text.StringConverter;

import ui.ServiceLocator;

import share.ShareConfig;

public class ShareReporter extends QueryEncoder {
    public static final boolean DEBUG = AppConfig.isDebug();
    /**
     * These three fields are static, so they are shared across instances and persist between
     * calls; clearShareState resets all of them to null.
     */
    public static String createTime;
    public static String shareId;
    public static BaiduShareContent lastContent;
    public static ShareReporter instance;
    public static String paramSeparator = "&";
    public static String keyValueSeparator = "=";
    public static String sdkVersionKey = "sdkversion";
    public static String sdkVersion = "1.1";

    public ShareReporter(Context context) {
        super(context);
    }

    /**
     * Creates the single instance on first use; any context passed on later calls is ignored.
     */
    public static ShareReporter getInstance(Context context) {
        if (instance == null) {
            instance = new ShareReporter(context);
        }
        return instance;
    }

    public final void clearShareState() {
        createTime = null;
        shareId = null;
        lastContent = null;
    }

    /**
     * Builds the JSON description of a new share and posts it to the create URL. State is cleared
     * first, and createTime and lastContent are set before the request. A later reportShareStatus
     * without a share id therefore describes this same share with the same ctime.
     */
    public void reportShare(BaiduShareContent content, MenuItem shareMenuItem, boolean onlyShortUrl, ResponseCallback responseCallback, String tag) {
        clearShareState();
        // need_short_url is "0" only for content type 3, and "1" for every other type.
        String needShortUrl = content.contentType == 3 ? "0" : "1";
        String url = content.getLinkUrl();
        String title = content.title;
        String extend = content.extend;
        String shareSource = content.getSource();
        shareSource = ShareContentUtils.formatSource(shareSource);
        String platform = shareMenuItem.getName();
        String wxKeyType = ShareLayoutUtils.getWxKeyType(this.context);
        String pageType = content.getPageInfo().getPageType();
        // The page type is lower-cased with the default locale. A null page type stays null, and
        // JSONObject.put with a null value leaves framework out of the body.
        String framework = pageType != null ? pageType.toLowerCase(Locale.getDefault()) : pageType;
        String source = ShareContentUtils.formatSource(shareSource);
        createTime = String.valueOf(System.currentTimeMillis());
        lastContent = content;
        JSONObject body = new JSONObject();
        try {
            body.put("title", title);
            body.put("content_type", NaResponseBody.getContentType(content.contentType));
            body.put("need_short_url", needShortUrl);
            String onlyShortUrlValue = "0";
            if (onlyShortUrl) {
                onlyShortUrlValue = "1";
            }
            body.put("only_short_url", onlyShortUrlValue);
            // wxkey_type is added only when the chosen platform is one of the two WX menu items.
            if (TextUtils.equals(platform, MenuItem.WXFRIEND.getName()) || TextUtils.equals(platform, MenuItem.WXTIMELINE.getName())) {
                body.put("wxkey_type", wxKeyType);
            }
            body.put("url", url);
            body.put("framework", framework);
            body.put("source", source);
            body.put("platform", platform);
            body.put("ctime", createTime);
            // strategy_info must parse as JSON. If it does not, the outer catch stops filling the
            // body, so extend is also omitted, yet the request is still sent.
            if (!TextUtils.isEmpty(content.strategyInfo)) {
                body.put("strategy_info", new JSONObject(content.strategyInfo));
            }
            try {
                // An extend that is missing or is not a JSON object is sent as an empty string
                // instead.
                body.putOpt("extend", new JSONObject(extend));
            } catch (Exception e) {
                body.putOpt("extend", "");
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        final CookieManager cookieManager = ShareLayoutUtils.getCookieManager(true, false);
        // Connection and read timeouts are both 10000. The URL is the converted create URL
        // followed by the common suffix.
        ShareUrls.createRequestBuilder().url(StringConverter.convert(ShareUrls.getCreateUrl()) + buildCommonParams()).content(body.toString()).mediaType("application/json").cookieManager(cookieManager).connectionTimeout(10000).readTimeout(10000).tag(tag).build().executeAsyncOnUIBack(responseCallback);
    }

    /**
     * Starts with the separator, so it extends a query string already present in the URL. With the
     * default field values it returns &sdkversion=1.1.
     */
    public final String buildCommonParams() {
        return paramSeparator + sdkVersionKey + keyValueSeparator + sdkVersion;
    }

    /**
     * Does nothing unless isValidContent accepts the content. The body puts the common params from
     * the located ITalosLite service under platform, or leaves that key out when no service is
     * found. It puts content.sourceInfo.data, parsed as a JSON array, under data. On a JSON error
     * the stack trace is printed only in debug builds, and the partial body is still sent.
     */
    public void reportShareSource(BaiduShareContent content, ResponseCallback responseCallback) {
        if (ShareLayoutUtils.isValidContent(content)) {
            JSONObject jsonObject = new JSONObject();
            try {
                ITalosLite iTalosLite = (ITalosLite) ServiceLocator.getService(ITalosLite.Companion.getSERVICE_REFERENCE());
                if (iTalosLite != null) {
                    jsonObject.put("platform", iTalosLite.getCommonParams(ShareServices.getAppContext()));
                }
                jsonObject.put("data", new JSONArray(content.sourceInfo.data));
            } catch (JSONException jsonException) {
                if (ShareReporter.DEBUG) {
                    jsonException.printStackTrace();
                }
            }
            CookieManager cookieManager = ShareLayoutUtils.getCookieManager(true, false);
            String requestUrl = StringConverter.convert(ShareUrls.getBackflowUrl()) + buildCommonParams();
            // One share loading time from ShareConfig bounds connecting, reading and writing.
            int shareLoadingTime = ShareConfig.getShareLoadingTime();
            ShareUrls.createRequestBuilder().url(requestUrl).content(jsonObject.toString()).mediaType("application/json").cookieManager(cookieManager).connectionTimeout(shareLoadingTime).readTimeout(shareLoadingTime).writeTimeout(shareLoadingTime).build().executeAsyncOnUIBack(responseCallback);
        }
    }

    /**
     * Chooses the body by what is known. A non-empty shareId gives a short body holding only
     * shareid and status. Otherwise the given content, or else lastContent from the latest
     * reportShare, is described in full. With neither, no request is sent and responseCallback is
     * never called.
     */
    public void reportShareStatus(String status, BaiduShareContent content, ResponseCallback responseCallback) {
        CookieManager cookieManager = ShareLayoutUtils.getCookieManager(true, false);
        String requestUrl;
        JSONObject jsonObject;
        if (!TextUtils.isEmpty(shareId)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("shareid", shareId);
                jsonObject.put("status", status);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            requestUrl = StringConverter.convert(ShareUrls.getStatusUrl()) + buildCommonParams();
            ShareUrls.createRequestBuilder().url(requestUrl).content(jsonObject.toString()).mediaType("application/json").cookieManager(cookieManager).build().executeAsyncOnUIBack(responseCallback);
        } else if (content != null || lastContent != null) {
            if (content == null) {
                content = lastContent;
            }
            // ctime comes from the latest reportShare. It is null after clearShareState, in which
            // case put drops it from the body.
            String ctime = createTime;
            String url = content.getLinkUrl();
            String title = content.title;
            String extend = content.extend;
            String shareSource = content.getSource();
            shareSource = ShareContentUtils.formatSource(shareSource);
            // Unlike reportShare, the platform here comes from the content's platform info rather
            // than from a menu item.
            String platform = content.getPlatformInfo().platform;
            String pageType = content.getPageInfo().getPageType();
            pageType = pageType != null ? pageType.toLowerCase(Locale.getDefault()) : pageType;
            shareSource = ShareContentUtils.formatSource(shareSource);
            jsonObject = new JSONObject();
            try {
                jsonObject.put("title", title);
                jsonObject.put("content_type", NaResponseBody.getContentType(content.contentType));
                jsonObject.put("url", url);
                jsonObject.put("framework", pageType);
                jsonObject.put("source", shareSource);
                jsonObject.put("platform", platform);
                jsonObject.put("ctime", ctime);
                jsonObject.put("status", status);
                // Here an unparsable extend is left out of the body rather than sent as an empty
                // string.
                try {
                    jsonObject.putOpt("extend", new JSONObject(extend));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requestUrl = StringConverter.convert(ShareUrls.getStatusUrl()) + buildCommonParams();
            // Unlike the other two reports, status requests set no timeouts.
            ShareUrls.createRequestBuilder().url(requestUrl).content(jsonObject.toString()).mediaType("application/json").cookieManager(cookieManager).build().executeAsyncOnUIBack(responseCallback);
        }
    }
}
