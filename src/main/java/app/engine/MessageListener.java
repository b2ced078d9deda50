/*
 * Callback contract for receiving a message delivered as a single string.
 */
package app.engine;

public interface MessageListener {

    void onMessage(String msg);
}
