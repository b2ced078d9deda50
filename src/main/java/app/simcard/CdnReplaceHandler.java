/*
 * Stores CDN replacement config pushed by the update command framework. execute reports the stored
 * version for the outgoing version JSON. tryExecute compares a reply's version with the value
 * getKey reads, and passes changed data to CdnManager.
 */
package app.simcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.util.sp.PreferenceUtils;
import com.baidu.searchbox.net.update.v2.CommandCallback;
import com.baidu.searchbox.net.update.v2.JsonCommandHandler;

import cdn.CdnManager;

import org.json.JSONException;
import org.json.JSONObject;

import command.CommandData;
import app.splash.AppGlobals;

public class CdnReplaceHandler extends JsonCommandHandler {

    public static final String TAG = "c";
    /**
     * Copied once when the class loads, so later changes to AppGlobals.debug aren't seen here.
     */
    public static Boolean DEBUG = AppGlobals.debug;

    // Reports the locally stored version of this command's data.
    @Override
    public void execute(Context context, String prefName, String command, CommandData res) throws JSONException {
        String key = getKey(context, prefName, command);
        if (res != null && res.getVersionJson() != null) {
            res.getVersionJson().put("cdn_replace", key);
        }
    }

    @Override
    public boolean tryExecute(Context context, String prefName, String command, CommandCallback res) {
        if (res != null && res.data != null) {
            if (TextUtils.equals(command, "cdn_replace")) {
                if (DEBUG) {
                    Log.d(TAG, "executeCommand: " + ((JSONObject) res.data).toString());
                }
                String key = getKey(context, prefName, command);
                // A matching version means nothing new, so this returns false and leaves the
                // config untouched; for example, stored "3" and incoming "3".
                if (TextUtils.equals(res.version, key)) {
                    return false;
                }
                // The data is cast to JSONObject and saved as its string form with the version; a
                // payload of any other type throws ClassCastException here.
                CdnManager.Holder.getInstance().saveConfig(res.version, ((JSONObject) res.data).toString());
                return true;
            }
        }
        return false;
    }

    @Override
    public String getKey(Context context, String prefName, String command) {
        return PreferenceUtils.getString("cdn_replace_v", "0");
    }
}
