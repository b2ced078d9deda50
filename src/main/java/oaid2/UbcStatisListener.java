/*
 * Applies the "oaid_ubc_statis" server command. addPostData reports the stored version in outgoing
 * post data. When a command arrives with a different version, executeCommand saves the switch and
 * time gap into OaidPrefs and then saves that version. The saved "oad_switch" value is what
 * OaidConfig checks for feature 10000, and the saved version is what the next post reports.
 */
package oaid2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.update.v2.CommandCallback;
import com.baidu.searchbox.net.update.v2.CommandListener;
import command.CommandData;

import org.json.JSONException;
import org.json.JSONObject;

public class UbcStatisListener extends CommandListener {
    private static final String TAG = "MsaUbcStatisListener";
    public static boolean DEBUG = AppConfig.isDebug();
    @Override
    public void addPostData(Context ctx, String category, String ext, CommandData data) throws JSONException {
        String version = getVersion(ctx, category, ext);
        if (data != null && data.getPostData() != null) {
            // Sent even while it is still "0", the version before any command has been applied.
            data.getPostData().put("oaid_ubc_statis", version);
            if (DEBUG)
                Log.i(TAG, "post data version. === " + data.getPostData());
        }
    }

    @Override
    public String getVersion(Context ctx, String category, String ext) {
        return OaidPrefs.getInstance().getString("oaid_ubc_statis_version", "0");
    }

    @Override
    public boolean executeCommand(Context ctx, String category, String ext, CommandCallback callback) {
        // Commands for other ext keys are ignored, and data must be a JSONObject because it is
        // cast here.
        if (callback != null && callback.data != null && TextUtils.equals(ext, "oaid_ubc_statis")) {
            if (DEBUG)
                Log.i(TAG, "executeCommand: " + ((JSONObject) callback.data).toString());
            String existSwitchVersion = getVersion(ctx, category, ext);
            // An equal version means this payload was already stored, so nothing is rewritten and
            // false is returned.
            if (!callback.version.equals(existSwitchVersion)) {
                String dataJson = ((JSONObject) callback.data).toString();
                if (!TextUtils.isEmpty(dataJson)) {
                    try {
                        // execute command
                        JSONObject json = new JSONObject(dataJson);
                        // optString yields "" for a missing key, and "" is stored as is.
                        String switch_ = json.optString("switch");
                        String timeGap = json.optString("time_gap");
                        OaidPrefs.getInstance().putString("oad_switch", switch_);
                        OaidPrefs.getInstance().putString("oaid_time", timeGap);
                        // update version
                        OaidPrefs.getInstance().putString("oaid_ubc_statis_version", callback.version);
                    } catch (Exception e) {
                        return false;
                    }
                    if (DEBUG)
                        Log.i(TAG, "executeCommand done");
                    return true;
                }
            }
        }
        return false;
    }
}
