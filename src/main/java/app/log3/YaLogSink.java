package app.log3;

import org.json.JSONObject;

import ui.dialog.holder.YaLogManager;

public class YaLogSink implements LogSink {
    /**
     * Passes the config and the flag on to the YaLog manager.
     */
    @Override
    public void recordWithFlag(JSONObject object, boolean bdopen) {
        // This class holds no state. The manager comes from getInstance() on every call.
        YaLogManager.getInstance().recordConfig(object, bdopen);
    }

    @Override
    public void logConfig(JSONObject data) {
        YaLogManager.getInstance().updateConfig(data);
    }
}
