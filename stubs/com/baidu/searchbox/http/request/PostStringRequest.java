/* Stand-in for the Baidu HTTP SDK's PostStringRequest (com.baidu.searchbox.http.request), which no registry serves. */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST whose body is one string (text, JSON) of the given media type. */
public class PostStringRequest extends HttpRequest {
    PostStringRequest(OkHttpClient client, Request request) {
        super(client, request);
    }

    public static class PostStringRequestBuilder extends HttpRequestBuilder<PostStringRequestBuilder> {
        private String content = "";
        private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

        public PostStringRequestBuilder(AbstractHttpManager manager) {
            super(manager);
        }

        public PostStringRequestBuilder content(String content) {
            this.content = content == null ? "" : content;
            return this;
        }

        public PostStringRequestBuilder mediaType(MediaType mediaType) {
            if (mediaType != null) {
                this.mediaType = mediaType;
            }
            return this;
        }

        public PostStringRequestBuilder mediaType(String mediaType) {
            return mediaType(mediaType == null ? null : MediaType.parse(mediaType));
        }

        @Override
        public PostStringRequest build() {
            Request request = buildOkRequest("POST", RequestBody.create(mediaType, content));
            return request == null ? null : new PostStringRequest(client(), request);
        }
    }
}
