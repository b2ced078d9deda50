/*
 * Holds one shared, initially empty map of handlers keyed by (extKey, itemKey). It dispatches
 * CommandData the same way CommandListenerRegistry does: each unfiltered key's handler gets the
 * ext and cloud sub-objects under its extKey, and complete() follows the loop. The class adds no
 * entries itself; the map holds whatever callers put into handlers.
 */
package com.baidu.searchbox.net.update.v2;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.baidu.searchbox.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import command.CommandData;

/**
 * Lazily created singleton holding command handlers keyed by (extKey, itemKey).
 */
public class DynamicCommandRegistry {

    /**
     * volatile lets threads that skip the lock in getInstance see the instance fully constructed.
     */
    public static volatile DynamicCommandRegistry instance;
    public Map<Pair<String, String>, CommandHandler> handlers;

    public DynamicCommandRegistry() {
        handlers = new HashMap<>();
    }

    public static DynamicCommandRegistry getInstance() {
        // Double-checked locking: the inner check stops two threads that both saw null from
        // creating two instances.
        if (instance == null) {
            synchronized (DynamicCommandRegistry.class) {
                if (instance == null) {
                    instance = new DynamicCommandRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 上报需要统计数据
     * @param context 上下文
     * @param data 参数列表
     * @param filter  过滤指定数据
     */
    public void addPostData(Context context, CommandData data, CommandFilter filter) {
        for (Pair<String, String> key : handlers.keySet()) {
            if (filter != null && filter.isFiltered(key.first, key.second)) {
                continue;
            }
            try {
                dispatchCommand(context, getHandler(key.first, key.second), data, key.first, key.second);
            } catch (Exception e) {
                // Unlike CommandListenerRegistry, the stack trace is printed in every build; only
                // the Log.e line is limited to debug builds.
                e.printStackTrace();
                if (AppConfig.isDebug()) {
                    Log.e("DynamicCommandRegistry", "addPostData error " + e.getMessage());
                }
            }
        }
        data.complete();
    }

    /**
     * Same scoping as CommandListenerRegistry.dispatchCommand: a missing or non-object extKey
     * entry becomes an empty object inserted into ext and cloud, and any null argument returns
     * early.
     */
    public final void dispatchCommand(Context context, CommandHandler handler, CommandData data, String extKey, String itemKey) throws JSONException {
        if (context == null || handler == null || data == null) {
            return;
        }
        JSONObject ex = data.getExtJson();
        JSONObject cloud = data.getCloudJson();
        JSONObject exJson = ex.optJSONObject(extKey);
        if (exJson == null) {
            exJson = new JSONObject();
            ex.put(extKey, exJson);
        }
        JSONObject cloudJson = cloud.optJSONObject(extKey);
        if (cloudJson == null) {
            cloudJson = new JSONObject();
            cloud.put(extKey, cloudJson);
        }
        handler.execute(context, extKey, itemKey, new CommandData(exJson, cloudJson, data.getExtraParams()));
    }

    public CommandHandler getHandler(String first, String second) {
        Pair<String, String> key = makeKey(first, second);
        return handlers.get(key);
    }

    public final Pair<String, String> makeKey(String first, String second) {
        return new Pair<>(first, second);
    }

}
