/* Stand-in for the Baidu HTTP SDK's PostFormRequest (com.baidu.searchbox.http.request), which no registry serves. */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A POST whose params go url-encoded in the body. */
public class PostFormRequest extends HttpRequest {
    PostFormRequest(OkHttpClient client, Request request) {
        super(client, request);
    }

    public static class PostFormRequestBuilder extends HttpRequestBuilder<PostFormRequestBuilder> {
        private final Map<String, String> params = new LinkedHashMap<>();

        public PostFormRequestBuilder(AbstractHttpManager manager) {
            super(manager);
        }

        public PostFormRequestBuilder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public PostFormRequestBuilder params(Map<String, String> values) {
            if (values != null) {
                params.putAll(values);
            }
            return this;
        }

        @Override
        public PostFormRequest build() {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            Request request = buildOkRequest("POST", body.build());
            return request == null ? null : new PostFormRequest(client(), request);
        }
    }
}
