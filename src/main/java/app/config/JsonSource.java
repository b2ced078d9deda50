/*
 * Defines a supplier of a JSONObject. DEFAULT is the nested ErrorCallback, whose getJson returns
 * null, so callers must handle null.
 */
package app.config;

import org.json.JSONObject;

public interface JsonSource {

    public static final JsonSource DEFAULT = new ErrorCallback();

    public JSONObject getJson();

    // Default source that supplies no JSON.
    public class ErrorCallback implements JsonSource {

        @Override
        public JSONObject getJson() {
            return null;
        }
    }
}
