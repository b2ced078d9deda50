/*
 * Delivers a parsed result and the response headers to the listener as a task posted by
 * HttpDnsClient.dispatchSuccess. When a listener is set, run calls onSuccess and returns the base
 * Task result either way. data is null when the body was empty.
 */
package httpdns;

import com.baidu.ttsplugin.google.gson.e_2;

import java.util.Map;

import app.context.Task;

public class SuccessTask extends Task {
    public HttpCallback listener;
    public Map headers;
    public HttpDnsClient manager;
    public e_2 data;

    public SuccessTask(HttpDnsClient manager, HttpCallback listener, e_2 data, Map headers) {
        this.manager = manager;
        this.listener = listener;
        this.data = data;
        this.headers = headers;
    }

    @Override
    public boolean run() {
        if (this.listener == null) {
            return super.run();
        }
        this.listener.onSuccess(this.data, this.headers);
        return super.run();
    }
}
