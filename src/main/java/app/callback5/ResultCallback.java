/*
 * Callback that receives a JSON result and a completion signal.
 */
package app.callback5;

import org.json.JSONObject;

public interface ResultCallback {
    void onComplete();

    void onResult(JSONObject result);
}
