/*
 * Base for command handlers that a registry runs for one (extKey, itemKey) pair; T is the payload
 * type, which getDataType recovers at run time.
 */
package com.baidu.searchbox.net.update.v2;

import android.content.Context;

import com.google.gson.TypeAdapter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;

import command.CommandData;

/**
 * Utility for processing command obtained from server side.
 */
public abstract class CommandHandler<T> {

    public abstract String getKey(Context context, String extKey, String itemKey);
    public abstract boolean tryExecute(final Context context, final String extKey,
                                       final String itemKey, final CommandCallback<T> callback);
    /**
     * Both registries call this from dispatchCommand and pass only the sub-objects of the ext and
     * cloud JSON that are stored under extKey.
     */
    public abstract void execute(Context context, String extKey, String itemKey, CommandData subCmd)
            throws JSONException;

    /**
     * Walks up from the runtime class and returns the first type argument of the nearest
     * parameterized superclass. For example, Foo extends CommandHandler<Bar> gives Bar. Returns
     * null if no superclass is parameterized.
     */
    @SuppressWarnings("unchecked")
    public final Type getDataType() {
        Class clazz = getClass();
        while (clazz != null) {
            java.lang.reflect.Type superClass = clazz.getGenericSuperclass();
            if (superClass instanceof ParameterizedType) {
                return ((ParameterizedType) superClass).getActualTypeArguments()[0];
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public final CommandCallback<T> createCallback() {
        return new CommandCallback();
    }

    public TypeAdapter<T> getTypeAdapter() {
        return null;
    }

}
