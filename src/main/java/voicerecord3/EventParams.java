/*
 * Collects string key/value pairs for an analytics event in a HashMap and turns them into a
 * JSONObject. put returns the same instance, so calls chain as in
 * create().put(...).put(...).toJson().
 */
package voicerecord3;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventParams {
    public HashMap entries;

    public EventParams() {
        entries = new HashMap();
    }

    public static EventParams create() {
        return new EventParams();
    }

    public static EventParams of(String key, String value) {
        EventParams params = new EventParams();
        params.put(key, value);
        return params;
    }

    public EventParams put(String key, String value) {
        entries.put(key, value);
        return this;
    }

    /**
     * Copies each entry into a new JSONObject. Output key order follows HashMap iteration, so it
     * is not fixed. Any exception while copying is printed, and the object is returned holding
     * whatever entries were copied before the failure.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Object entrtiy : entries.entrySet()) {
                Map.Entry entry = (Map.Entry) entrtiy;
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                json.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
