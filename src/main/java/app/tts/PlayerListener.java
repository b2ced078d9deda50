/*
 * Callbacks reporting status changes, named events with error codes, and language-tagged messages.
 */
package app.tts;

/**
 * 回调
 */
public interface PlayerListener {
    void onStatusChanged(String status,boolean enabled,boolean subStatus);
    void onEventReported(String name,String event,int errorCode);
    void onMessageReceived(String language,String msg);
}
