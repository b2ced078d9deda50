/*
 * Mirrors the server's "simcard" command into the "key_simcard_switch" preference. execute reports
 * the stored version. When the command name matches and the version has changed, tryExecute stores
 * the new version and sets the switch from auth.
 */
package app.simcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.util.sp.PreferenceUtils;
import com.baidu.searchbox.net.update.v2.CommandCallback;
import com.baidu.searchbox.net.update.v2.CommandHandler;
import com.baidu.searchbox.simcard.update.SimcardModel;

import org.json.JSONException;

import command.CommandData;
import app.splash.AppGlobals;

public class SimcardHandler extends CommandHandler<SimcardModel> {

    public static final String TAG = "d";
    /**
     * Read once at class load; when true, each matching reply's data is logged under tag "d".
     */
    public static Boolean DEBUG = AppGlobals.debug;

    // Reports the locally stored version of this command's data.
    @Override
    public void execute(Context context, String prefName, String command, CommandData res) throws JSONException {
        String key = getKey(context, prefName, command);
        if (res != null && res.getVersionJson() != null) {
            res.getVersionJson().put("simcard", key);
        }
    }

    @Override
    public boolean tryExecute(Context context, String prefName, String command, CommandCallback<SimcardModel> res) {
        if (res != null && res.data != null) {
            if (TextUtils.equals(command, "simcard")) {
                if (DEBUG) {
                    Log.d(TAG, "executeCommand: " + res.data.toString());
                }
                // Read back from the preference written below, so a version is not reapplied until
                // a different one has arrived.
                String key = getKey(context, prefName, command);
                if (TextUtils.equals(res.version, key)) {
                    return false;
                }
                PreferenceUtils.setString(command, res.version);
                // auth "1" gives true; any other value, including a missing one, gives false.
                PreferenceUtils.setBoolean("key_simcard_switch",
                        TextUtils.equals(res.data.auth, "1"));
                return true;
            }
        }
        return false;
    }

    @Override
    public String getKey(Context context, String prefName, String command) {
        return PreferenceUtils.getString("simcard", "0");
    }
}
