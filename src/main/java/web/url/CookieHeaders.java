/*
 * Builds a cookie header string of the form name=value;domain=d;path=/;max-age=n; with every part
 * ending in a semicolon.
 */
package web.url;

/**
 * Cookie工具类
 */
public final class CookieHeaders {

    public static String buildCookieHeader(final String domain, final String cookieName, final String cookieValue,
                                     final long maxAge) {
        StringBuilder builder = new StringBuilder();
        // Parts are concatenated without escaping, so a null argument appears as the text null.
        builder.append(cookieName + "=" + cookieValue + ";");
        builder.append("domain=" + domain + ";");
        builder.append("path=/;");
        builder.append("max-age=" + maxAge + ";");

        return builder.toString();
    }

}
