/*
 * Receives start, finish and failure notices for a type string, plus named events, each with JSON
 * extras.
 */
package app.stats4;

import org.json.JSONObject;

public interface StatsCallback {
    void onStart(String type, JSONObject extra);

    void onFinish(String type, JSONObject extra);

    void onFailure(String type, int error, String message, JSONObject extra);

    void onEvent(String name, String item, JSONObject extra);
}
