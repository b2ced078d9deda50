/*
 * Wraps another reporter, passing errors through unchanged and casting each logged result to a
 * JSONObject before forwarding it; a result of any other type makes the cast throw
 * ClassCastException.
 */
package app.payment;

import app.header.ResultReporter;

import org.json.JSONObject;

public class DataCallback extends ResultReporter {
    public ResultReporter delegate;

    public DataCallback(ResultReporter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void logError(Throwable error, int code, String message) {
        delegate.logError(error, code, message);
    }

    @Override
    public void logEvent(Object result) {
        handleData((JSONObject) result);
    }

    public void handleData(JSONObject data) {
        delegate.logEvent(data);
    }
}
