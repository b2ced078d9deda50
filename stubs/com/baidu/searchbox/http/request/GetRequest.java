/* Stand-in for the Baidu HTTP SDK's GetRequest (com.baidu.searchbox.http.request), which no registry serves. */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequest extends HttpRequest {
    GetRequest(OkHttpClient client, Request request) {
        super(client, request);
    }

    public static class GetRequestBuilder extends HttpRequestBuilder<GetRequestBuilder> {
        public GetRequestBuilder(AbstractHttpManager manager) {
            super(manager);
        }

        @Override
        public GetRequest build() {
            Request request = buildOkRequest("GET", null);
            return request == null ? null : new GetRequest(client(), request);
        }
    }
}
