/*
 * Keeps the SIM-card bind alert in step with the server's "simcard_bind_alert" command. execute
 * reports the stored version. tryExecute applies a reply only when its version differs: it records
 * the version under the command name and passes the whole callback to BindAlertManager.
 */
package app.simcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.util.sp.PreferenceUtils;
import com.baidu.searchbox.net.update.v2.CommandCallback;
import com.baidu.searchbox.net.update.v2.CommandHandler;
import com.baidu.searchbox.simcard.update.SimcardBindAlertModel;

import org.json.JSONException;

import command.CommandData;
import bindalert.BindAlertManager;
import app.splash.AppGlobals;

public class SimcardBindAlertHandler extends CommandHandler<SimcardBindAlertModel> {

    public static final String TAG = "a";
    public static Boolean DEBUG = AppGlobals.debug;

    // Reports the locally stored version of this command's data.
    @Override
    public void execute(Context context, String prefName, String command, CommandData res) throws JSONException {
        String key = getKey(context, prefName, command);
        // The result key is fixed rather than taken from the command argument. Nothing is written
        // when the result or its version JSON is absent.
        if (res != null && res.getVersionJson() != null) {
            res.getVersionJson().put("simcard_bind_alert", key);
        }
    }

    @Override
    public boolean tryExecute(Context context, String prefName, String command, CommandCallback<SimcardBindAlertModel> res) {
        if (res != null && res.data != null) {
            if (TextUtils.equals(command, "simcard_bind_alert")) {
                if (DEBUG) {
                    Log.d(TAG, "executeCommand: " + res.data.toString());
                }
                String key = getKey(context, prefName, command);
                if (TextUtils.equals(res.version, key)) {
                    return false;
                }
                // Stored under the command name, which the check above guarantees is
                // "simcard_bind_alert", the same key getKey reads. The version is saved before
                // updateAlert runs, so an exception there still leaves it marked as applied.
                PreferenceUtils.setString(command, res.version);
                BindAlertManager.getInstance().updateAlert(res);
                return true;
            }
        }
        return false;
    }

    @Override
    public String getKey(Context context, String prefName, String command) {
        return PreferenceUtils.getString("simcard_bind_alert", "0");
    }
}
