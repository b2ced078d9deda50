package web.url;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.Map;

/**
 * URL helpers: add query parameters to a URL and tell URLs from plain text.
 */
public final class TextUtils2 {
    private TextUtils2() {
    }

    /** Appends key=value (as given, not encoded again) with '?' or '&' as the URL needs. */
    public static String addParam(String url, String key, String value) {
        if (url == null) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String sep = url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&");
        return url + sep + key + "=" + (value == null ? "" : value) + fragment;
    }

    /** Appends each entry in the map's order, encoding keys and values. */
    public static String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null) {
            return url;
        }
        String result = url;
        for (Map.Entry<String, String> e : params.entrySet()) {
            result = addParam(result, Uri.encode(e.getKey()), Uri.encode(e.getValue()));
        }
        return result;
    }

    /** True for text that looks like a web address, with or without a scheme. */
    public static boolean isUrl(String text) {
        return !TextUtils.isEmpty(text) && Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    /** True for an http or https address. */
    public static boolean isWebUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String lower = text.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** True for an http(s) address with a host. */
    public static boolean isValidUrl(String text) {
        if (!isWebUrl(text)) {
            return false;
        }
        Uri uri = Uri.parse(text.trim());
        return !TextUtils.isEmpty(uri.getHost());
    }
}
