/*
 * Sends a named event with string data; implementations may throw JSONException.
 */
package app.bridge;

import org.json.JSONException;

public interface JsonEventSender {
    void dispatch(String event, String data) throws JSONException;
}
