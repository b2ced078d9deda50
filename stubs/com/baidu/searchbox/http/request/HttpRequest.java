/* Stand-in for the Baidu HTTP SDK's HttpRequest (com.baidu.searchbox.http.request), which no registry serves; it runs on OkHttp. */
package com.baidu.searchbox.http.request;

import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.http.Cancelable;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.response.ResponseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A built request: run it on the caller's thread (executeSync) or in the background. */
public class HttpRequest {
    protected final OkHttpClient client;
    protected final Request request;

    protected HttpRequest(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public Request getOkRequest() {
        return request;
    }

    public Response executeSync() throws IOException {
        return client.newCall(request).execute();
    }

    /** Calls back on a background thread. */
    public <T> Cancelable executeAsync(ResponseCallback<T> callback) {
        return enqueue(callback, false);
    }

    /** Parses in the background and calls back on the main thread. */
    public <T> Cancelable executeAsyncOnUIBack(ResponseCallback<T> callback) {
        return enqueue(callback, true);
    }

    private <T> Cancelable enqueue(ResponseCallback<T> callback, boolean onMain) {
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                IOException failure = c.isCanceled() ? new ResponseException(ResponseException.CANCELED) : e;
                deliver(onMain, () -> {
                    if (callback != null) {
                        callback.onFail(failure);
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (callback == null) {
                    response.close();
                    return;
                }
                int code = response.code();
                T result;
                try {
                    result = callback.parseResponse(response, code);
                } catch (Exception e) {
                    response.close();
                    deliver(onMain, () -> callback.onFail(e));
                    return;
                }
                deliver(onMain, () -> callback.onSuccess(result, code));
            }
        });
        return new Cancelable() {
            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public boolean isCanceled() {
                return call.isCanceled();
            }
        };
    }

    private static void deliver(boolean onMain, Runnable task) {
        if (onMain && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(task);
        } else {
            task.run();
        }
    }
}
