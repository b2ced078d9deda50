/* Stand-in for the plug-in framework's launcher (com.baidu.megapp.api, which no registry serves). */
package com.baidu.megapp.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import plugin.LoadedApk;
import plugin.PluginManager;

public final class TargetActivator {
    private TargetActivator() {
    }

    /**
     * Loads the plug-in package that intent's component names and starts the proxy activity that runs the named
     * plug-in activity. A class that is no plug-in activity starts nothing.
     */
    public static void loadTargetAndRunForReboot(Context context, Intent intent) {
        ComponentName target = intent.getComponent();
        if (target == null) {
            return;
        }
        LoadedApk apk = PluginManager.loadPlugin(context, target.getPackageName());
        Class<?> proxy = apk.getProxyActivityClass(target.getPackageName(), target.getClassName());
        if (proxy == null) {
            Log.w("TargetActivator", "no plug-in activity: " + target.getClassName());
            return;
        }
        intent.setComponent(new ComponentName(context, proxy));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
