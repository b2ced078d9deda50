package com.baidu.searchbox.net.update.v2;

import android.content.Context;

import org.json.JSONException;

import command.CommandData;

/**
 * A command handler whose data is plain JSON: it applies a command in executeCommand and reports
 * the version it holds (getVersion) under its item key when the app builds its command request.
 */
public abstract class CommandListener extends CommandHandler<Object> {

    public abstract boolean executeCommand(Context context, String extKey, String itemKey,
                                           CommandCallback<Object> callback);

    public abstract String getVersion(Context context, String extKey, String itemKey);

    public void addPostData(Context context, String extKey, String itemKey, CommandData data)
            throws JSONException {
        if (data != null && data.getPostData() != null) {
            data.getPostData().put(itemKey, getVersion(context, extKey, itemKey));
        }
    }

    @Override
    public String getKey(Context context, String extKey, String itemKey) {
        return getVersion(context, extKey, itemKey);
    }

    @Override
    public boolean tryExecute(Context context, String extKey, String itemKey, CommandCallback<Object> callback) {
        return executeCommand(context, extKey, itemKey, callback);
    }

    @Override
    public void execute(Context context, String extKey, String itemKey, CommandData subCmd) throws JSONException {
        addPostData(context, extKey, itemKey, subCmd);
    }
}
