package com.baidu.searchbox.net.update.v2;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.ConfigStore;
import command.CommandData;

/**
 * A command handler that keeps its command as it comes: the version it holds is reported under its
 * item key, and a command of another version is stored (its data as JSON, then its version) under
 * "&lt;extKey&gt;_&lt;itemKey&gt;" in the app's config store. Handlers that apply a command override
 * executeCommand and getLocalVersion.
 */
public abstract class BaseCommandListener extends CommandListener {

    public String getLocalVersion(Context context, String extKey, String itemKey) {
        return ConfigStore.getInstance().getString(storeKey(extKey, itemKey) + "_version", "0");
    }

    @Override
    public String getVersion(Context context, String extKey, String itemKey) {
        return getLocalVersion(context, extKey, itemKey);
    }

    @Override
    public void addPostData(Context context, String extKey, String itemKey, CommandData data)
            throws JSONException {
        if (data != null && itemKey != null) {
            data.getPostData().put(itemKey, getLocalVersion(context, extKey, itemKey));
        }
    }

    @Override
    public boolean executeCommand(Context context, String extKey, String itemKey,
                                  CommandCallback<Object> callback) {
        if (callback == null || callback.data == null || callback.version == null
                || callback.version.equals(getLocalVersion(context, extKey, itemKey))) {
            return false;
        }
        String key = storeKey(extKey, itemKey);
        ConfigStore.getInstance().putString(key, callback.data instanceof JSONObject
                ? callback.data.toString() : String.valueOf(callback.data));
        ConfigStore.getInstance().putString(key + "_version", callback.version);
        return true;
    }

    private static String storeKey(String extKey, String itemKey) {
        return extKey + "_" + itemKey;
    }
}
