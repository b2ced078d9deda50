/*
 * Applies the server's "simcard_bind" command, which carries a bind status. execute reports the
 * stored version. tryExecute skips replies whose version matches it; otherwise it records the
 * version, stores bind_status under "pref_simcard_bindstatus", then asks SimCardManager to
 * refresh.
 */
package app.simcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.util.sp.PreferenceUtils;
import com.baidu.searchbox.net.update.v2.CommandCallback;
import com.baidu.searchbox.net.update.v2.CommandHandler;
import com.baidu.searchbox.simcard.update.SimcardBindModel;

import org.json.JSONException;

import command.CommandData;
import simcard.SimCardManager;
import app.splash.AppGlobals;

public class SimcardBindHandler extends CommandHandler<SimcardBindModel> {

    public static final String TAG = "b";
    public static Boolean DEBUG = AppGlobals.debug;

    // Reports the locally stored version of this command's data.
    @Override
    public void execute(Context context, String prefName, String command, CommandData res) throws JSONException {
        String key = getKey(context, prefName, command);
        if (res != null && res.getVersionJson() != null) {
            res.getVersionJson().put("simcard_bind", key);
        }
    }

    @Override
    public boolean tryExecute(Context context, String prefName, String command, CommandCallback<SimcardBindModel> res) {
        // Returns false for a missing callback or data, any other command name, or an unchanged
        // version; it returns true only after the new status is stored.
        if (res != null && res.data != null) {
            if (TextUtils.equals(command, "simcard_bind")) {
                if (DEBUG) {
                    Log.d(TAG, "executeCommand: " + res.data.toString());
                }
                // getKey defaults to "0", so on first run any version other than "0" is applied.
                String key = getKey(context, prefName, command);
                if (TextUtils.equals(res.version, key)) {
                    return false;
                }
                PreferenceUtils.setString(command, res.version);

                PreferenceUtils.setString("pref_simcard_bindstatus", res.data.bind_status);
                SimCardManager.getInstance().refreshStatus();
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores all three arguments and always reads the "simcard_bind" preference.
     */
    @Override
    public String getKey(Context context, String prefName, String command) {
        return PreferenceUtils.getString("simcard_bind", "0");
    }
}
