/*
 * Bridges OkHttp's asynchronous callbacks to HttpDnsClient's dispatch methods. A transport error
 * becomes a request failure and an unsuccessful status becomes a response failure. A successful
 * body is read as a string and parsed with the gson classes. It is then delivered as success
 * together with the headers as a multimap.
 */
package httpdns;

import android.text.TextUtils;

import com.baidu.ttsplugin.google.gson.e_2;
import com.baidu.ttsplugin.google.gson.g_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class ResponseCallback2 implements Callback {
    public HttpCallback listener;
    public HttpDnsClient manager;
    public Request request;

    public ResponseCallback2(HttpDnsClient manager, Request request, HttpCallback listener) {
        this.manager = manager;
        this.request = request;
        this.listener = listener;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException e) {
        this.manager.dispatchRequestFailure(this.request, this.listener, e);
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            try {
                // string() reads the whole body and closes it, so the body cannot be read again
                // later.
                String json = response.body().string();
                // An empty body gives null data; a read or parse error falls to the catch and
                // becomes a response failure.
                e_2 data = TextUtils.isEmpty(json) ? null : (new g_2()).b(json).b();
                this.manager.dispatchSuccess(data, this.listener, response.headers().toMultimap());
            } catch (Exception e) {
                e.printStackTrace();
                // The response passed on here may already have had its body read.
                this.manager.dispatchResponseFailure(response, this.listener, e);
            }
        } else {
            // The response is passed on unread, so the listener can inspect its status code.
            this.manager.dispatchResponseFailure(response, this.listener, new Exception("response.isSuccessful() = false"));
        }
    }
}
