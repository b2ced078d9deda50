/* Stand-in for the Baidu HTTP SDK's PostMultiPartFormRequest (com.baidu.searchbox.http.request), which no registry serves. */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A multipart/form-data POST of params and files. */
public class PostMultiPartFormRequest extends HttpRequest {
    PostMultiPartFormRequest(OkHttpClient client, Request request) {
        super(client, request);
    }

    public static class PostMultiPartFormRequestBuilder extends HttpRequestBuilder<PostMultiPartFormRequestBuilder> {
        private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private boolean hasParts;

        public PostMultiPartFormRequestBuilder(AbstractHttpManager manager) {
            super(manager);
        }

        public PostMultiPartFormRequestBuilder addParam(String key, String value) {
            body.addFormDataPart(key, value == null ? "" : value);
            hasParts = true;
            return this;
        }

        public PostMultiPartFormRequestBuilder addFile(String formName, String fileName, String contentType, File file) {
            MediaType type = contentType == null ? null : MediaType.parse(contentType);
            body.addFormDataPart(formName, fileName, RequestBody.create(type, file));
            hasParts = true;
            return this;
        }

        @Override
        public PostMultiPartFormRequest build() {
            if (!hasParts) {
                body.addFormDataPart("", "");
            }
            Request request = buildOkRequest("POST", body.build());
            return request == null ? null : new PostMultiPartFormRequest(client(), request);
        }
    }
}
