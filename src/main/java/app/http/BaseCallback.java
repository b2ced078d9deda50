package app.http;

/** Receives the outcome of a request: a message of some type, or an error with its HTTP code. */
public abstract class BaseCallback {

    public abstract void onError(Throwable t, int httpCode, String stringMessage);

    public abstract void onMessage(Object message, int msgType);
}
