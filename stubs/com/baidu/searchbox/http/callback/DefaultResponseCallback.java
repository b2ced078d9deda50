/* Stand-in for the Baidu HTTP SDK's DefaultResponseCallback (com.baidu.searchbox.http.callback), which no registry serves. */
package com.baidu.searchbox.http.callback;

import okhttp3.Response;

/** Hands the response itself to onSuccess; the receiver reads and closes its body. */
public abstract class DefaultResponseCallback extends ResponseCallback<Response> {
    @Override
    public Response parseResponse(Response response, int statusCode) {
        return response;
    }
}
