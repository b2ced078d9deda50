/*
 * Callback receiving result and request codes, a string value and JSON data.
 */
package app.callback4;

import org.json.JSONObject;

public interface StringResultCallback {
    void onResult(int resultCode, int requestCode, String value, JSONObject data);
}
