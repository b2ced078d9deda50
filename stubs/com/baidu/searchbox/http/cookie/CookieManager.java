/* Stand-in for the Baidu HTTP SDK's cookie manager (com.baidu.searchbox.http.cookie), which no registry serves. */
package com.baidu.searchbox.http.cookie;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Request cookies, kept in the platform's web cookie store so native requests and web pages share
 * a session; where that store is missing, in memory. includeSession sends session cookies too;
 * sessionOnly sends only those.
 */
public class CookieManager implements CookieJar {
    private static final Map<String, List<Cookie>> MEMORY = new ConcurrentHashMap<>();

    private final boolean includeSession;
    private final boolean sessionOnly;

    public CookieManager(boolean includeSession, boolean sessionOnly) {
        this.includeSession = includeSession;
        this.sessionOnly = sessionOnly;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        android.webkit.CookieManager web = webStore();
        for (Cookie cookie : cookies) {
            if (web != null) {
                web.setCookie(url.toString(), cookie.toString());
            } else {
                List<Cookie> list = MEMORY.computeIfAbsent(url.host(), h -> new ArrayList<>());
                synchronized (list) {
                    list.removeIf(c -> c.name().equals(cookie.name()));
                    list.add(cookie);
                }
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        android.webkit.CookieManager web = webStore();
        if (web != null) {
            String header = web.getCookie(url.toString());
            if (header != null) {
                for (String part : header.split(";")) {
                    Cookie cookie = Cookie.parse(url, part.trim());
                    if (cookie != null) {
                        result.add(cookie);
                    }
                }
            }
        } else {
            List<Cookie> list = MEMORY.get(url.host());
            if (list != null) {
                synchronized (list) {
                    long now = System.currentTimeMillis();
                    for (Cookie cookie : list) {
                        if (cookie.expiresAt() > now && cookie.matches(url) && wanted(cookie)) {
                            result.add(cookie);
                        }
                    }
                }
            }
        }
        return result;
    }

    private boolean wanted(Cookie cookie) {
        boolean session = !cookie.persistent();
        return sessionOnly ? session : (includeSession || !session);
    }

    private static android.webkit.CookieManager webStore() {
        try {
            return android.webkit.CookieManager.getInstance();
        } catch (RuntimeException | LinkageError e) {
            return null;
        }
    }
}
