/*
 * Applies the "oaid_vip" server command. Outgoing post data carries the stored version. A command
 * with a different version stores its close flag and cache time in OaidPrefs before saving that
 * version. OaidConfig reads the stored close flag for feature 20001.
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

public class VipOaidListener extends CommandListener {
    private static final String TAG = "MsaSdkVIPListener";
    public static boolean DEBUG = AppConfig.isDebug();
    public static String cacheDuration = String.valueOf(48 * 60L);
    @Override
    public void addPostData(Context ctx, String category, String ext, CommandData data) throws JSONException {
        String version = getVersion(ctx, category, ext);
        if (data != null && data.getPostData() != null) {
            // The key matches the ext that executeCommand accepts.
            data.getPostData().put("oaid_vip", version);
            if (DEBUG)
                Log.i(TAG, "post data version. === " + data.getPostData());
        }
    }

    @Override
    public String getVersion(Context ctx, String category, String ext) {
        return OaidPrefs.getInstance().getString("oaid_vip_sdk_version", "0");
    }

    @Override
    public boolean executeCommand(Context ctx, String category, String ext, CommandCallback callback) {
        // Only ext "oaid_vip" is handled, and data must be a JSONObject because it is cast here.
        if (callback != null && callback.data != null && TextUtils.equals(ext, "oaid_vip")) {
            if (DEBUG)
                Log.i(TAG, "executeCommand: " + ((JSONObject) callback.data).toString());
            String existSwitchVersion = getVersion(ctx, category, ext);
            // This is a string comparison, so any different version triggers the update, not only
            // a higher one. Equal versions return false with nothing written.
            if (!callback.version.equals(existSwitchVersion)) {
                String dataJson = ((JSONObject) callback.data).toString();
                if (!TextUtils.isEmpty(dataJson)) {
                    try {
                        // execute command
                        JSONObject json = new JSONObject(dataJson);
                        // A missing "close" stores "", which isFeatureAllowed(20001) treats like
                        // "0" and so returns false.
                        String close_cache = json.optString("close");
                        String cacheTime = json.optString("cache_time");
                        OaidPrefs.getInstance().putString("oaid_vip_close", close_cache);
                        OaidPrefs.getInstance().putString("vip_cache_time", cacheTime);
                        // update version
                        OaidPrefs.getInstance().putString("oaid_vip_sdk_version", callback.version);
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
