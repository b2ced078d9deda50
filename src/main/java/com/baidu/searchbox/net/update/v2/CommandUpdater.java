/*
 * Runs one command exchange with the server. Handlers of the static and the dynamic registry both
 * add to the request, post sends it as JSON and reads the answer, and dispatch hands each command
 * to its handler, found in the static registry first. If one command fails, it is only skipped.
 * Any other failure makes update return 0.
 */
package com.baidu.searchbox.net.update.v2;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net2.ServerHostConfig;
import command.CommandData;

/**
 * Fetches the server's commands: every registered handler reports the version it holds, the
 * versions go to the API server, and each command of the answer ({extKey: {itemKey: {version,
 * data}}}) is handed to the handler of its keys, its data parsed to the handler's data type.
 */
public final class CommandUpdater {
    private static final String TAG = "CommandUpdater";
    static final String PATH = "/api/us/command/update";

    /**
     * registry() builds this lazily under the class lock, so only one registry is ever created.
     */
    private static CommandListenerRegistry registry;

    private CommandUpdater() {
    }

    private static synchronized CommandListenerRegistry registry() {
        if (registry == null) {
            registry = new CommandListenerRegistry();
        }
        return registry;
    }

    /** Runs update on a background thread. */
    public static void updateAsync(final Context context) {
        ExecutorUtilsExt.postOnElastic(() -> update(context), "command_update", 3);
    }

    /** Asks for the commands and applies them; returns how many handlers applied theirs. */
    public static synchronized int update(Context context) {
        // The method is synchronized, so two updates never run at once, and a second caller waits
        // until the first exchange finishes.
        try {
            CommandData data = new CommandData(new JSONObject(), new JSONObject(), new HashMap<>());
            registry().addPostData(context, data, null);
            DynamicCommandRegistry.getInstance().addPostData(context, data, null);
            JSONObject answer = post(new JSONObject().put("version", data.getVersionJson())
                    .put("cloud", data.getCloudJson()));
            // A missing errno counts as -1, so only an answer with errno 0 and a data object is
            // dispatched. Otherwise nothing is applied.
            JSONObject commands = answer.optInt("errno", -1) == 0 ? answer.optJSONObject("data") : null;
            return commands == null ? 0 : dispatch(context, commands);
        } catch (Exception e) {
            if (AppConfig.isDebug()) {
                Log.e(TAG, "command update failed", e);
            }
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    private static int dispatch(Context context, JSONObject commands) {
        int applied = 0;
        for (Iterator<String> exts = commands.keys(); exts.hasNext(); ) {
            String extKey = exts.next();
            JSONObject items = commands.optJSONObject(extKey);
            // An ext key whose value is not an object yields a null iterator and is skipped.
            for (Iterator<String> it = items == null ? null : items.keys(); it != null && it.hasNext(); ) {
                String itemKey = it.next();
                JSONObject item = items.optJSONObject(itemKey);
                // A static handler wins over a dynamic one for the same keys.
                CommandHandler handler = registry().getHandler(extKey, itemKey);
                if (handler == null) {
                    handler = DynamicCommandRegistry.getInstance().getHandler(extKey, itemKey);
                }
                if (handler == null || item == null) {
                    continue;
                }
                try {
                    CommandCallback callback = handler.createCallback();
                    callback.version = item.optString("version");
                    callback.data = parse(handler, item.opt("data"));
                    // Only a handler that returns true is counted. An exception in parsing or
                    // executing is logged in debug builds, and the loop goes on.
                    if (handler.tryExecute(context, extKey, itemKey, callback)) {
                        applied++;
                    }
                } catch (Exception e) {
                    if (AppConfig.isDebug()) {
                        Log.e(TAG, "command " + extKey + "/" + itemKey + " failed", e);
                    }
                }
            }
        }
        return applied;
    }

    /** JSON as it comes for a handler of plain JSON data, else the handler's type read from it. */
    private static Object parse(CommandHandler<?> handler, Object data) throws Exception {
        Type type = handler.getDataType();
        // Handlers typed as Object, JSONObject or JSONArray get the org.json value untouched, so a
        // JSONObject handler receives the answer's own object.
        if (data == null || type == null || type == Object.class || type == JSONObject.class
                || type == JSONArray.class) {
            return data;
        }
        TypeAdapter<?> adapter = handler.getTypeAdapter();
        // For any other type, the data's JSON text is read by the handler's adapter if it gives
        // one, and by Gson for the declared type if not.
        return adapter != null ? adapter.fromJson(data.toString()) : new Gson().fromJson(data.toString(), type);
    }

    private static JSONObject post(JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                ServerHostConfig.INSTANCE.getServerHost() + PATH).openConnection();
        // Connecting and reading may each take up to ten seconds before they throw.
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 throws, and update turns that into a result of 0.
            if (connection.getResponseCode() != 200) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }
}
