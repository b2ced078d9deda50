/*
 * Callback that receives numbered container events, each with a message.
 */
package app.view2;

public interface BrowserEventListener {
    void onEvent(int event, final String msg);
}
