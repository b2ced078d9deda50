/* Stand-in for the united-scheme framework's UnitedSchemeEntity, which no registry serves. */
package com.baidu.searchbox.unitedscheme;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One scheme call: scheme://[vN/]module/action[/sub...]?query. The path segments (module first,
 * version prefix dropped) are read in turn by the dispatchers; the query is the params map.
 */
public class UnitedSchemeEntity {
    /** The prefix of the app's own scheme urls. */
    public static final String UNITED_SCHEME = SchemeConfig.getSchemeHead() + "://";

    public JSONObject result;

    private final Uri uri;
    private final String source;
    private final HashMap<String, String> params;
    private final List<String> paths = new ArrayList<>();
    private int pathIndex;
    private boolean onlyVerify;
    private String referUrl = "";
    private String pageUrl = "";
    private HashMap<String, String> invokeInfo;

    public UnitedSchemeEntity(Uri uri) {
        this(uri, "inside");
    }

    public UnitedSchemeEntity(Uri uri, String source) {
        this.uri = uri;
        this.source = source;
        this.params = UnitedSchemeUtility.getParams(uri == null ? null : uri.toString());
        if (uri != null) {
            if (!TextUtils.isEmpty(uri.getHost())) {
                paths.add(uri.getHost());
            }
            for (String segment : uri.getPathSegments()) {
                if (!TextUtils.isEmpty(segment)) {
                    paths.add(segment);
                }
            }
            // A leading version such as "v1" is no module name.
            if (!paths.isEmpty() && paths.get(0).matches("v\\d+")) {
                paths.remove(0);
            }
        }
    }

    public Uri getUri() {
        return uri;
    }

    public String getSource() {
        return source;
    }

    /** The next unread path segment; consume moves past it. Empty once all are read. */
    public String getPath(boolean consume) {
        if (pathIndex >= paths.size()) {
            return "";
        }
        String path = paths.get(pathIndex);
        if (consume) {
            pathIndex++;
        }
        return path;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public void putParams(String key, String value) {
        params.put(key, value);
    }

    public void setResult(JSONObject result) {
        this.result = result;
    }

    public boolean isOnlyVerify() {
        return onlyVerify;
    }

    public void setOnlyVerify(boolean onlyVerify) {
        this.onlyVerify = onlyVerify;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public HashMap<String, String> getInvokeInfo() {
        return invokeInfo;
    }

    public void setInvokeInfo(HashMap<String, String> invokeInfo) {
        this.invokeInfo = invokeInfo;
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}
