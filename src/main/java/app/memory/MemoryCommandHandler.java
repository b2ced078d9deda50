/*
 * Handles the "memory" update command. addPostData reports the stored version under the request
 * key. When a payload arrives with a non-empty version that differs from the stored one,
 * executeCommand copies each "releaseSwitch" entry into VersionPrefs and then records that
 * version. getVersion reads the same stored value, so the next request carries the version of the
 * last applied payload.
 */
package app.memory;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.update.v2.CommandCallback;
import com.baidu.searchbox.net.update.v2.CommandListener;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import command.CommandData;

public class MemoryCommandHandler extends CommandListener {
    public static boolean DEBUG_MODE = AppConfig.isDebug();
    private static final String TAG = "memory";

    @Override
    public void addPostData(Context context, String extKey, String key,
            CommandData commandData) throws JSONException {

        // Without a result JSON there is nowhere to write the version, so nothing is posted.
        if (commandData == null || commandData.getResultJson() == null) {
            return;
        }

        String version = getVersion(context, extKey, key);

        commandData.getResultJson().put(key, version);
    }

    @Override
    public boolean executeCommand(Context context, String extKey, String key,
            CommandCallback commandCallback) {

        if (commandCallback == null || commandCallback.data == null) {
            return false;
        }

        // Any key other than "memory" is refused with false.
        if (!TextUtils.equals(key, "memory")) {
            return false;
        }

        JSONObject data = (JSONObject) commandCallback.data;

        if (DEBUG_MODE) Log.d(TAG, "executeCommand: "+data.toString());

        String version = commandCallback.version;

        // An empty version or empty data skips the update but still returns true.
        if (!TextUtils.isEmpty(version) && data.length() != 0) {
            String oldVersion = getVersion(context, extKey, key);
            // An unchanged version means nothing new: for example, a stored "0" and an incoming
            // "0" returns false without touching the switches.
            if (oldVersion.equals(version)) {
                return false;
            }

            JSONObject memJson = data.optJSONObject("releaseSwitch");
            if (memJson == null) {
                return false;
            }
            Iterator<String> keys = memJson.keys();
            try {
                while (keys.hasNext()) {
                    String switchName = keys.next();
                    if (!TextUtils.isEmpty(switchName)) {
                        // Values are read with getString and stored as text, and empty switch
                        // names are skipped.
                        VersionPrefs.putValue(switchName, memJson.getString(switchName));
                    }
                }
            } catch (JSONException e) {
                // A JSONException ends the loop, but entries already written stay and the version
                // is still saved below.
                e.printStackTrace();
            }
            // The version is saved after the switches, so a repeat of the same version is rejected
            // by the check above.
            VersionPrefs.setVersion(version);
        }
        return true;
    }

    @Override
    public String getVersion(Context context, String extKey, String key) {
        return VersionPrefs.getVersion();
    }
}
