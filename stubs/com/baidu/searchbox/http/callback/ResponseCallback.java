/* Stand-in for the Baidu HTTP SDK's ResponseCallback (com.baidu.searchbox.http.callback), which no registry serves. */
package com.baidu.searchbox.http.callback;

import okhttp3.Response;

/** parseResponse turns the response into T; then onSuccess gets it, or onFail gets the failure. */
public abstract class ResponseCallback<T> {
    public abstract T parseResponse(Response response, int statusCode) throws Exception;

    public abstract void onSuccess(T result, int statusCode);

    public abstract void onFail(Exception e);
}
