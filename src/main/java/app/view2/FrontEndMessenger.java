/*
 * Single-method contract for passing a string key and value; BrowserContainer inherits it.
 */
package app.view2;

public interface FrontEndMessenger {
    void sendMessage(String k, String v);
}
