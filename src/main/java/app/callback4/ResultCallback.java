/*
 * Callback that receives a result code, request code and JSON data.
 */
package app.callback4;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(int resultCode, int requestCode, JSONObject data);
}
