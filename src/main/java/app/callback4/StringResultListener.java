/*
 * Listener with the same signature as StringResultCallback: codes, string and JSON.
 */
package app.callback4;

import org.json.JSONObject;

public interface StringResultListener {
    void onResult(int resultCode, int requestCode, String value, JSONObject data);
}
