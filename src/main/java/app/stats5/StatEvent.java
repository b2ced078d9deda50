package app.stats5;

import org.json.JSONException;
import org.json.JSONObject;

/** One statistics event: its id and the fields it carries. */
public class StatEvent {
    public final String eventId;
    private JSONObject content = new JSONObject();

    public StatEvent(String eventId) {
        this.eventId = eventId;
    }

    /** Replaces the fields with the given object (null keeps an empty one). */
    public StatEvent setContent(JSONObject content) {
        this.content = content != null ? content : new JSONObject();
        return this;
    }

    public StatEvent put(String key, Object value) {
        try {
            content.put(key, value);
        } catch (JSONException ignored) {
            // A non-finite number or null key is left out.
        }
        return this;
    }

    public JSONObject getContent() {
        return content;
    }
}
