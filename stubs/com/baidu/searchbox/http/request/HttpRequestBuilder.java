/* Stand-in for the Baidu HTTP SDK's HttpRequestBuilder (com.baidu.searchbox.http.request), which no registry serves; it builds OkHttp requests. */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;
import com.baidu.searchbox.http.cookie.CookieManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The settings every request shares: url and url params, headers, cookies, timeouts (ms) and the
 * statistics labels (from, sub-from) that go out as the "from"/"sub_from" query when enabled.
 */
public abstract class HttpRequestBuilder<T extends HttpRequestBuilder<T>> {
    protected final AbstractHttpManager manager;
    protected String url;
    protected final Map<String, String> urlParams = new LinkedHashMap<>();
    protected final Headers.Builder headers = new Headers.Builder();
    protected CookieManager cookieManager;
    protected boolean statEnabled;
    protected int requestFrom;
    protected int requestSubFrom;
    protected int connectionTimeout;
    protected int readTimeout;
    protected int writeTimeout;
    protected Object tag;

    protected HttpRequestBuilder(AbstractHttpManager manager) {
        this.manager = manager;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T addUrlParam(String key, String value) {
        urlParams.put(key, value);
        return self();
    }

    public T addUrlParams(Map<String, String> params) {
        urlParams.putAll(params);
        return self();
    }

    public T setUrlParams(Map<String, String> params) {
        urlParams.clear();
        if (params != null) {
            urlParams.putAll(params);
        }
        return self();
    }

    public T headers(Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> header : values.entrySet()) {
                addHeader(header.getKey(), header.getValue());
            }
        }
        return self();
    }

    public T addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.add(name, value);
        }
        return self();
    }

    public T cookieManager(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
        return self();
    }

    public T enableStat(boolean enable) {
        statEnabled = enable;
        return self();
    }

    public T requestFrom(int from) {
        requestFrom = from;
        return self();
    }

    public T requestSubFrom(int subFrom) {
        requestSubFrom = subFrom;
        return self();
    }

    public T connectionTimeout(int millis) {
        connectionTimeout = millis;
        return self();
    }

    public T readTimeout(int millis) {
        readTimeout = millis;
        return self();
    }

    public T writeTimeout(int millis) {
        writeTimeout = millis;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public abstract HttpRequest build();

    /** The OkHttp request for method and body, or null when the url is not http(s). */
    protected Request buildOkRequest(String method, RequestBody body) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return null;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> param : urlParams.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        if (statEnabled) {
            urlBuilder.addQueryParameter("from", String.valueOf(requestFrom));
            urlBuilder.addQueryParameter("sub_from", String.valueOf(requestSubFrom));
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).headers(headers.build())
                .method(method, body);
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    protected OkHttpClient client() {
        OkHttpClient.Builder builder = manager.getOkHttpClient().newBuilder();
        if (cookieManager != null) {
            builder.cookieJar(cookieManager);
        }
        if (connectionTimeout > 0) {
            builder.connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout > 0) {
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout > 0) {
            builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }
}
