/*
 * Carries a transport failure to the listener as a task posted by
 * HttpDnsClient.dispatchRequestFailure. When a listener is set, run passes it the stored request
 * and exception, and it returns the base Task result either way.
 */
package httpdns;

import okhttp3.Request;

import app.context.Task;

public class FailureRequestTask extends Task {
    public Exception exception;
    public HttpCallback listener;
    public HttpDnsClient manager;
    public Request request;

    public FailureRequestTask(HttpDnsClient manager, HttpCallback listener, Request request, Exception exception) {
        this.manager = manager;
        this.listener = listener;
        this.request = request;
        this.exception = exception;
    }

    @Override
    public boolean run() {
        if (this.listener == null) {
            return super.run();
        }
        this.listener.onFailure(this.request, this.exception);
        return super.run();
    }
}
