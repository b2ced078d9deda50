/* Stand-in for the Baidu HTTP SDK (com.baidu.searchbox.http), which no registry serves; it runs on OkHttp. */
package com.baidu.searchbox.http;

import android.content.Context;

import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.http.request.GetRequest;
import com.baidu.searchbox.http.request.PostBodyRequest;
import com.baidu.searchbox.http.request.PostFormRequest;
import com.baidu.searchbox.http.request.PostMultiPartFormRequest;
import com.baidu.searchbox.http.request.PostStringRequest;

import okhttp3.OkHttpClient;

/** Hands out request builders that share one OkHttp client. */
public abstract class AbstractHttpManager {
    protected final Context context;
    private final OkHttpClient client = new OkHttpClient();

    protected AbstractHttpManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public GetRequest.GetRequestBuilder getRequest() {
        return new GetRequest.GetRequestBuilder(this);
    }

    public PostFormRequest.PostFormRequestBuilder postFormRequest() {
        return new PostFormRequest.PostFormRequestBuilder(this);
    }

    public PostStringRequest.PostStringRequestBuilder postStringRequest() {
        return new PostStringRequest.PostStringRequestBuilder(this);
    }

    public PostMultiPartFormRequest.PostMultiPartFormRequestBuilder postMultiPartRequest() {
        return new PostMultiPartFormRequest.PostMultiPartFormRequestBuilder(this);
    }

    public PostBodyRequest.PostBodyRequestBuilder postRequest() {
        return new PostBodyRequest.PostBodyRequestBuilder(this);
    }

    /** Cancels the queued and running requests built with this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (okhttp3.Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (okhttp3.Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** The cookie store shared with the web pages; see CookieManager. */
    public CookieManager getCookieManager(boolean includeSession, boolean sessionOnly) {
        return new CookieManager(includeSession, sessionOnly);
    }
}
