/* Stand-in for the Baidu passport (SAPI) sign-in SDK's cookie helpers, which no registry serves. */
package com.baidu.sapi2.utils;

/** Builds the Set-Cookie values that carry a session token to web pages of the given domain. */
public final class SapiUtils {
    private SapiUtils() {
    }

    public static String buildBDUSSCookie(String domain, String bduss) {
        return buildCookie(domain, "BDUSS", bduss) + ";httponly";
    }

    public static String buildBDUSSBFESSCookie(String domain, String bduss) {
        return buildCookie(domain, "BDUSS_BFESS", bduss) + ";httponly;secure;SameSite=None";
    }

    private static String buildCookie(String domain, String key, String value) {
        String host = domain.startsWith(".") ? domain : "." + domain;
        return key + "=" + value + ";domain=" + host + ";path=/";
    }
}
