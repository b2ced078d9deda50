/*
 * Handles the mem_monitor command action. addPostData reports the stored config version, and
 * executeCommand saves a newer switch and interval into PerformancePrefs. Both read that version
 * through getVersion, which looks up the mem_monitor_version key. A version stored by one command
 * is therefore reported in later posts, and an incoming version that matches it is skipped.
 */
package app.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.update.v2.CommandCallback;
import com.baidu.searchbox.net.update.v2.CommandListener;

import org.json.JSONException;
import org.json.JSONObject;

import command.CommandData;

public class MemoryMonitorListener extends CommandListener {
    public static boolean DEBUG = AppConfig.isDebug();

    @Override
    public void addPostData(Context context, String module, String action, CommandData commandData) throws JSONException {
        // Only the mem_monitor action with non-null post data is reported; any other input adds
        // nothing.
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(action) || commandData == null || commandData.getPostData() == null || !"mem_monitor".equals(action)) {
            return;
        }
        commandData.getPostData().put(action, getVersion(context, module, action));
    }

    @Override
    public boolean executeCommand(Context context, String module, String action, CommandCallback commandCallback) {
        if (commandCallback == null || commandCallback.data == null || !TextUtils.equals(action, "mem_monitor") || TextUtils.isEmpty(module)) {
            return false;
        }
        if (DEBUG) {
            Log.d("MemoryMonitorListener", "executeCommand: " + ((JSONObject) commandCallback.data).toString());
        }
        PerformancePrefs performancePrefs = PerformancePrefs.getInstance();
        String version = commandCallback.version;
        JSONObject config = (JSONObject) commandCallback.data;
        // A missing version or an empty config returns true without storing anything.
        if (TextUtils.isEmpty(version) || config == null || config.length() == 0) {
            return true;
        } else if (getVersion(context, module, action).equals(version)) {
            return false;
        } else {
            // Absent fields default to "0"; e.g. config {"switch":"1"} with version "5" stores
            // switch 1, interval 0 and version 5.
            performancePrefs.putValue("mem_monitor", "switch", config.optString("switch", "0"));
            performancePrefs.putValue("mem_monitor", "interval", config.optString("interval", "0"));
            performancePrefs.putValue("mem_monitor", "version", version);
            return true;
        }
    }

    @Override
    public String getVersion(Context context, String module, String action) {
        return (TextUtils.isEmpty(module) || TextUtils.isEmpty(action)) ? "0" : PerformancePrefs.getInstance().getValue(action, "version", "0");
    }
}
