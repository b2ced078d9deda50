package share;

import org.json.JSONObject;

import app.config.ConfigStore;

/**
 * The share SDK's settings, read from the "share" cloud commands that the command registry keeps
 * (each stored as its JSON data under "share_&lt;item&gt;").
 */
public final class ShareConfig {
    private ShareConfig() {
    }

    /** How long the screenshot popup stays, in ms, from the share_panel command; empty when none is set. */
    public static String getShowTime() {
        return command("share_panel").optString("screenshot_show_time");
    }

    /** Whether the screenshot popup uploads the held stats at once (screenshot_uploadubc command's switch "1"). */
    public static boolean getScreenshotUploadubc() {
        return "1".equals(command("screenshot_uploadubc").optString("switch"));
    }

    /** The share server's time-out in ms, from the share_panel command; 10 s without one. */
    public static int getShareLoadingTime() {
        return command("share_panel").optInt("loading_time", 10000);
    }

    /** The data of the share command item as stored; empty when none is. */
    public static JSONObject command(String item) {
        try {
            return new JSONObject(ConfigStore.getInstance().getString("share_" + item, "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
