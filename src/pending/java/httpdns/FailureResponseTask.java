/*
 * Carries an unsuccessful or unreadable response to the listener as a task posted by
 * HttpDnsClient.dispatchResponseFailure. When a listener is set, run passes it the response, its
 * status code and the exception.
 */
package httpdns;

import okhttp3.Response;

import app.context.Task;

public class FailureResponseTask extends Task {
    public Exception exception;
    public HttpCallback listener;
    public HttpDnsClient manager;
    public Response response;

    public FailureResponseTask(HttpDnsClient manager, HttpCallback listener, Response response, Exception exception) {
        this.manager = manager;
        this.listener = listener;
        this.response = response;
        this.exception = exception;
    }

    @Override
    public boolean run() {
        if (this.listener == null) {
            return super.run();
        }
        // The response must not be null here, because its status code is read before the listener
        // is called.
        this.listener.onResponseError(this.response, this.response.code(), this.exception);
        return super.run();
    }
}
