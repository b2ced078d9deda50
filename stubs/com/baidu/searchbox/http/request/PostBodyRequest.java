/* Stand-in for the Baidu HTTP SDK's PostBodyRequest (com.baidu.searchbox.http.request), which no registry serves. */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST with a ready OkHttp body. */
public class PostBodyRequest extends HttpRequest {
    PostBodyRequest(OkHttpClient client, Request request) {
        super(client, request);
    }

    public static class PostBodyRequestBuilder extends HttpRequestBuilder<PostBodyRequestBuilder> {
        private RequestBody body = RequestBody.create(null, new byte[0]);

        public PostBodyRequestBuilder(AbstractHttpManager manager) {
            super(manager);
        }

        public PostBodyRequestBuilder requestBody(RequestBody body) {
            if (body != null) {
                this.body = body;
            }
            return this;
        }

        @Override
        public PostBodyRequest build() {
            Request request = buildOkRequest("POST", body);
            return request == null ? null : new PostBodyRequest(client(), request);
        }
    }
}
