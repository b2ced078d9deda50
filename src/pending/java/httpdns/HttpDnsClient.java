/*
 * Holds one shared OkHttp client and sends requests through it asynchronously, handing each
 * outcome to an HttpCallback through tasks posted on TaskExecutor2. configure must run before
 * enqueueRequest, because requests are silently dropped while the static client is null. configure
 * reads a preference to decide whether hosts are resolved through HttpDnsResolver. It rebuilds the
 * client only when no client exists yet or that choice has changed.
 */
package httpdns;

import android.content.Context;

import com.baidu.ttsplugin.google.gson.e_2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.config5.VoiceSearchPrefs;
import app.config8.TaskExecutor2;

public class HttpDnsClient {
    /**
     * Static, so every instance shares it, while httpDnsEnabled belongs to each instance.
     */
    public static OkHttpClient client;
    public static HttpDnsClient instance = new HttpDnsClient();
    public boolean httpDnsEnabled = false;
    public HttpDnsResolver dnsResolver;

    public HttpDnsClient() {

    }

    public static HttpDnsClient getInstance() {
        return instance;
    }

    public void dispatchResponseFailure(final Response response, final HttpCallback listener, final Exception exception) {
        TaskExecutor2.getInstance().post(new FailureResponseTask(this, listener, response, exception));
    }

    public void dispatchRequestFailure(final Request request, final HttpCallback listener, final Exception exception) {
        TaskExecutor2.getInstance().post(new FailureRequestTask(this, listener, request, exception));
    }

    public void dispatchSuccess(final e_2 data, final HttpCallback listener, final Map headers) {
        TaskExecutor2.getInstance().post(new SuccessTask(this, listener, data, headers));
    }

    public void configure(Context context) {

        boolean httpDnsEnabled = VoiceSearchPrefs.getBoolean(context, "KEY_CLOSE_HTTPDNS_URL", true);

        // Returning here keeps the existing client, so repeated calls with an unchanged setting
        // cost nothing.
        if (client != null && this.httpDnsEnabled == httpDnsEnabled) {
            return;
        }
        this.httpDnsEnabled = httpDnsEnabled;
        if (context != null && httpDnsEnabled) {
            if (dnsResolver == null) {
                dnsResolver = new HttpDnsResolver(context);
            }
            client = new OkHttpClient.Builder()
                    .connectTimeout(2000, TimeUnit.MILLISECONDS)
                    .dns(dnsResolver)
                    .addInterceptor(new RetryInterceptor(1))
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(2000, TimeUnit.MILLISECONDS)
                    .addInterceptor(new RetryInterceptor(1))
                    .build();
            // A null context lands here even when the preference is on, so the flag is forced off
            // to match the plain client.
            this.httpDnsEnabled = false;
        }
        // The resolver is kept across rebuilds, so its flag is synced with each new client,
        // including the plain one.
        if (dnsResolver != null) {
            dnsResolver.setHttpDnsEnabled(this.httpDnsEnabled);
        }
    }

    public void enqueueRequest(Request request, HttpCallback listener) {
        if (client == null)
            return;

        if (request == null)
            return;

        if (listener != null)
            listener.onStart();

        // OkHttp calls ResponseCallback2 on its own thread, which only posts tasks; the listener
        // is then called from TaskExecutor2.
        client.newCall(request).enqueue(new ResponseCallback2(this, request, listener));
    }
}
