package command;

import java.util.Map;

import org.json.JSONObject;

/**
 * What a command handler reads and fills while the app builds its command request: the ext JSON
 * (versions the app reports, also named post data, version or result JSON), the cloud JSON, and
 * extra request params. A registry hands each handler a CommandData over its own sub-objects.
 */
public class CommandData {
    private final JSONObject extJson;
    private final JSONObject cloudJson;
    private final Map<String, String> extraParams;
    private boolean completed;

    public CommandData(JSONObject extJson, JSONObject cloudJson, Map<String, String> extraParams) {
        this.extJson = extJson != null ? extJson : new JSONObject();
        this.cloudJson = cloudJson != null ? cloudJson : new JSONObject();
        this.extraParams = extraParams;
    }

    public JSONObject getExtJson() {
        return extJson;
    }

    public JSONObject getPostData() {
        return extJson;
    }

    public JSONObject getVersionJson() {
        return extJson;
    }

    public JSONObject getResultJson() {
        return extJson;
    }

    public JSONObject getCloudJson() {
        return cloudJson;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    /** Called once every handler has filled its part. */
    public void complete() {
        completed = true;
    }

    public boolean isCompleted() {
        return completed;
    }
}
