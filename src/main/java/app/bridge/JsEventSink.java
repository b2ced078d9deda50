package app.bridge;

/**
 * Receives page events. Start, stop and reset carry no payload; every other event carries a single
 * string.
 */
public interface JsEventSink {
    void notifyTitle(String str);

    void notifyUrl(String str);

    void notifyMessage(String str);

    void notifyError(String str);

    void notifyStart();

    void notifyProgress(String str);

    void notifyStop();

    void notifyIcon(String str);

    void notifyImage(String str);

    void notifyShare(String str);

    void notifyCancel(String str);

    void notifyReset();
}
