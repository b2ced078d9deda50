/*
 * Callback contract of twelve notifications; all but start, stop and reset carry a single string
 * message.
 */
package app.bridge;

public interface JsEventSink {
    void notifyTitle(String msg);

    void notifyUrl(String msg);

    void notifyMessage(String msg);

    void notifyError(String msg);

    void notifyStart();

    void notifyProgress(String msg);

    void notifyStop();

    void notifyIcon(String msg);

    void notifyImage(String msg);

    void notifyShare(String msg);

    void notifyCancel(String msg);

    void notifyReset();
}
