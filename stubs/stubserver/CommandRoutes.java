// Stands in for the app's API server: cloud commands (the commands it holds, handed to each client that holds another version).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommandRoutes {
    /** One command: the handler keys it is for, its version and its data. */
    public static final class Command {
        public final String extKey;
        public final String itemKey;
        public final String version;
        public final Object data;

        public Command(String extKey, String itemKey, String version, Object data) {
            this.extKey = extKey;
            this.itemKey = itemKey;
            this.version = version;
            this.data = data;
        }
    }

    private final List<Command> all = new ArrayList<>();

    CommandRoutes(ApiServer api) {
        api.route("/api/us/command/update", this::update);
    }

    /** Holds a command; a later one for the same keys replaces it. */
    public synchronized Command publish(Command c) {
        all.removeIf(o -> o.extKey.equals(c.extKey) && o.itemKey.equals(c.itemKey));
        all.add(c);
        return c;
    }

    /** POST {version: {extKey: {itemKey: version held}}}: every held command of another version, by its keys. */
    private synchronized Object update(JSONObject p) throws JSONException {
        JSONObject held = p.optJSONObject("version");
        JSONObject out = new JSONObject();
        for (Command c : all) {
            JSONObject ext = held == null ? null : held.optJSONObject(c.extKey);
            if (ext != null && c.version.equals(ext.optString(c.itemKey))) continue;
            JSONObject items = out.optJSONObject(c.extKey);
            if (items == null) out.put(c.extKey, items = new JSONObject());
            items.put(c.itemKey, new JSONObject().put("version", c.version).put("data", c.data));
        }
        return out;
    }
}
