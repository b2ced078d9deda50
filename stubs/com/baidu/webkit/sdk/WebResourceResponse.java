/* Stand-in for the web engine SDK's WebResourceResponse, which no registry serves; it converts to the platform's response. */
package com.baidu.webkit.sdk;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final InputStream data;
    /**
     * These defaults matter because toPlatform always uses the platform's six-argument
     * constructor, which throws IllegalArgumentException on a null or empty reason phrase.
     */
    private int statusCode = 200;
    private String reasonPhrase = "OK";
    private Map<String, String> responseHeaders;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public WebResourceResponse(android.webkit.WebResourceResponse response) {
        this(response.getMimeType(), response.getEncoding(), response.getData());
        statusCode = response.getStatusCode();
        reasonPhrase = response.getReasonPhrase();
        responseHeaders = response.getResponseHeaders();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Map<String, String> headers) {
        responseHeaders = headers;
    }

    android.webkit.WebResourceResponse toPlatform() {
        return new android.webkit.WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase,
                responseHeaders, data);
    }

    /** The platform response for response, or null. */
    public static android.webkit.WebResourceResponse toPlatform(WebResourceResponse response) {
        return response == null ? null : response.toPlatform();
    }
}
