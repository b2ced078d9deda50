/*
 * Base for loaders that report whether they are available and then start with a context and a
 * callback.
 */
package app.plugin2;

import android.content.Context;

import plugin.Callback;

public abstract class PluginLoader {

    public abstract boolean isAvailable();

    public abstract void start(Context context, Callback callBack);
}
