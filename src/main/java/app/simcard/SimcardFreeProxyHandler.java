/*
 * Turns the server's "simcard_free_proxy" command into a stored on/off switch. execute reports the
 * stored version. tryExecute applies a reply only when its version differs, recording the version
 * and setting "simcard_free_proxy_switch" from the reply's auth field.
 */
package app.simcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.util.sp.PreferenceUtils;
import com.baidu.searchbox.net.update.v2.CommandCallback;
import com.baidu.searchbox.net.update.v2.CommandHandler;
import com.baidu.searchbox.simcard.update.SimcardFreeProxyModel;

import org.json.JSONException;

import command.CommandData;
import app.splash.AppGlobals;

public class SimcardFreeProxyHandler extends CommandHandler<SimcardFreeProxyModel> {

    public static final String TAG = "e";
    public static Boolean DEBUG = AppGlobals.debug;

    // Reports the locally stored version of this command's data.
    @Override
    public void execute(Context context, String prefName, String command, CommandData res) throws JSONException {
        String key = getKey(context, prefName, command);
        if (res != null && res.getVersionJson() != null) {
            res.getVersionJson().put("simcard_free_proxy", key);
        }
    }

    @Override
    public boolean tryExecute(Context context, String prefName, String command, CommandCallback<SimcardFreeProxyModel> res) {
        if (res != null && res.data != null) {
            if (TextUtils.equals(command, "simcard_free_proxy")) {
                if (DEBUG) {
                    Log.d(TAG, "executeCommand: " + res.data.toString());
                }
                String key = getKey(context, prefName, command);
                // Matching versions return false, so an identical push neither rewrites the
                // version nor flips the switch.
                if (TextUtils.equals(res.version, key)) {
                    return false;
                }
                PreferenceUtils.setString(command, res.version);
                // Only auth exactly "1" turns the switch on; "0", any other value or null turns it
                // off, so auth "true" gives false.
                PreferenceUtils.setBoolean("simcard_free_proxy_switch",
                        TextUtils.equals(res.data.auth, "1"));
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores its arguments and reads the "simcard_free_proxy" preference, defaulting to "0" when
     * none has been stored.
     */
    @Override
    public String getKey(Context context, String prefName, String command) {
        return PreferenceUtils.getString("simcard_free_proxy", "0");
    }
}
