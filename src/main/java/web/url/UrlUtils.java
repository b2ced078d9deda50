/*
 * Static string helpers for adding query parameters to a URL, reading a parameter's value,
 * checking for https and URL validity, and building a cookie header. appendParam wraps one pair
 * into a map for appendParams, and appendQueryMap URL-encodes its map through encodeParams,
 * whereas appendParams and appendParamIfAbsent insert names and values as given. The class holds
 * no state.
 */
package web.url;

import android.text.TextUtils;

import app.display.UrlPatterns;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 已经废弃
 */
@Deprecated
public class UrlUtils {

    /**
     * 如果url上没有包含指定名字的参数，则在其后面补上该参数,否则原样
     * 
     * @param url       要补参数的url
     * @param paramName 指定要补充的参数名
     * @param value     指定要补充的参数值
     * @return 返回补完参数的url
     */
    public static String appendParamIfAbsent(String url, String paramName, String value) {
        // A null or empty url is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // The '=' is part of the search key, so looking for id does not match idx=.
        String name = paramName + '=';
        int queryStart = url.indexOf('?');

        // 如果没有'?', 则在Url尾部直接补上 '?paramName=value'
        if (queryStart < 0) {
            // Any fragment is cut off and re-added after the new query, so a.html#top becomes
            // a.html?k=v#top.
            String fragment = null;
            int fragSep = url.indexOf('#');
            StringBuilder bld = null;
            if (fragSep < 0) {
                bld = new StringBuilder(url);
            }
            else {
                fragment = url.substring(fragSep);
                bld = new StringBuilder(url.substring(0, fragSep));
            }

            bld.append('?').append(name).append(value);
            if (fragment != null)
                bld.append(fragment);

            return bld.toString();
        }

        // 查找是否包含指定的参数
        boolean contains = url.indexOf("&" + name, queryStart) >= 0 || url.indexOf('?' + name, queryStart) >= 0;
        // The name only counts after '?' or '&' from the query start on, so ?xid=1 does not
        // contain id.
        if (!contains) {
            String fragment = null;
            int fragSep = url.indexOf('#');
            StringBuilder bld = null;
            if (fragSep < 0) {
                bld = new StringBuilder(url);
            }
            else {
                fragment = url.substring(fragSep);
                // url is cut before '#' so the endsWith checks below look at the end of the query,
                // not of the fragment.
                url = url.substring(0, fragSep);
                bld = new StringBuilder(url);
            }

            // Avoids a doubled separator: a?x=1 becomes a?x=1&k=v, while a? becomes a?k=v.
            if (!url.endsWith("&") && !url.endsWith("?"))
                bld.append('&');

            bld.append(name).append(value);
            if (fragment != null)
                bld.append(fragment);

            url = bld.toString();
        }

        return url;
    }

    /**
     * 批量拼装url参数
     */
    public static String appendQueryMap(String url, Map<String, String> params) {
        // A null or empty url, or an empty encoded query from a null or empty map, leaves url as
        // it was.
        if (!TextUtils.isEmpty(url)) {
            String encodeQuery = encodeParams(params);
            if (!TextUtils.isEmpty(encodeQuery)) {
                // The query is appended at the very end of the string, after any fragment.
                if (url.contains("?")) {
                    url = url + "&" + encodeQuery;
                } else {
                    url = url + "?" + encodeQuery;
                }
            }
        }

        return url;
    }

    /**
     * 拼装url参数，追加额外的参数
     */
    public static String appendParam(String url, String name, String value) {
        // An empty url gives "" rather than the input; an empty name gives the trimmed url.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(name)) {
            return url.trim();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(name, value);
        return appendParams(url, map);
    }

    /**
     * 拼装url参数，追加额外的参数
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // A null map is not checked here and fails on size().
        if (params.size() == 0) {
            return url.trim();
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Names and values are not encoded and follow the map's key order; a null value becomes
        // the text null.
        for(String name:params.keySet()) {
          stringBuffer.append(name).append("=").append(params.get(name)).append("&");
        }
        // Drops the trailing '&' added after the last pair.
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);

        url = url.trim();
        int len = url.length();
        int indexQuestionMark = url.indexOf("?");
        String appendUrl = null;
        if (indexQuestionMark > -1) {  
            // After the decrement len is the last index, so a? gets k=v directly, while a?x=1 gets
            // &k=v.
            if (--len == indexQuestionMark) {
                appendUrl = url + stringBuffer.toString();
            } else {
                appendUrl = url + "&" + stringBuffer.toString();
            }
        } else {
            appendUrl = url + "?" + stringBuffer.toString();
        }
        return appendUrl;
    }

    /**
     * <p>
     * 获取Cookie头
     * </p>
     */
    public static String buildCookieHeader(final String domain, final String cookieName, final String cookieValue, final long maxAge) {
        // Produces the same string as CookieHeaders.buildCookieHeader for the same arguments.
        StringBuilder builder = new StringBuilder();
        builder.append(cookieName + "=" + cookieValue + ";");
        builder.append("domain=" + domain + ";");
        builder.append("path=/;");
        builder.append("max-age=" + maxAge + ";");

        return builder.toString();
    }

    /**
     * 从指定的url中获取指定的参数的值
     * 
     * @param url       要获取的Url
     * @param paramName 要获取的参数名
     */
    public static String getQueryParam(String url, String paramName) {
        // Returns the text between paramName= and the next '&', or "" when the parameter is
        // absent.
        return substringBetween(url, paramName, "=", "&");
    }

    /**
     * 截取某个参数的值
     * <p>
     * subStart加separator与end之间的值，找不到时返回空字符串
     * 
     * @param subStart 截取的开始字符串
     * @param separator 分隔符
     * @param end     结束截取的字符串
     */
    public static String substringBetween(String url, String subStart, String separator, String end) {
        // Any null or empty argument gives "".
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(subStart) || TextUtils.isEmpty(separator) || TextUtils.isEmpty(end)) {
            return "";
        }
        String param = subStart + separator;
        int start = url.indexOf("?");
        // The search starts at '?' when there is one, otherwise at index 0.
        start = url.indexOf(param, start == -1 ? 0 : start);
        // Skips hits not preceded by '?' or '&': for id in a?xid=1&id=2 the hit inside xid is
        // passed over, the next one after '&' at index 8 is kept, and 2 is returned.
        while (start > 0 && url.charAt(start - 1) != '?' && url.charAt(start - 1) != '&') {
            start = url.indexOf(param, start + 1);
        }
        if (start != -1) {
            // Without a closing end string the value runs to the end of the url, fragment
            // included.
            int tmp = url.indexOf(end, start);
            if (tmp != -1) {
                return url.substring(start + param.length(), tmp);
            } else {
                return url.substring(start + param.length());
            }
        }
        return "";
    }
    /**
     * 判断是否为https链接。
     * @param url 需要判断的url
     */
    public static boolean isHttps(String url){
    	if(!TextUtils.isEmpty(url)){
    		if(url.startsWith("https://"))
    			return true;
    	}
    	return false;
    }
    
    /**
     * 检查url是否有效
     */
    public static boolean isValidUrl(String url) {
        boolean result = false;
        // Any exception thrown while matching is swallowed, leaving result false.
        try {
            Pattern pattern = UrlPatterns.URL_PATTERN;
            // matches() requires the whole string to fit the pattern, not just part of it.
            result = pattern.matcher(url).matches();
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Joins the pairs with '&', URL-encoding each key and value as UTF-8 so that a space becomes
     * '+', writing a null key or value as empty text, and returning "" for a null map.
     */
    public static String encodeParams(Map<String, String> params) {
        if (params == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for(String key:params.keySet()) {
                // The separator goes before every pair but the first.
                if (sb.length() > 0) {
                    sb.append("&");
                }
                String value = params.get(key);
                try {
                    sb.append((key != null ? URLEncoder.encode(key, "UTF-8") : ""));
                    sb.append("=");
                    sb.append((value != null ? URLEncoder.encode(value, "UTF-8") : ""));
                } catch (UnsupportedEncodingException e) {
                    // This exception should never occur.
                    throw new RuntimeException("This method requires UTF-8 encoding support", e);
                }
            }
            return sb.toString();
        }
    }
}
