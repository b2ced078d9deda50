/*
 * Resolves both channel names once, in a lazily built singleton. The build channel is read from
 * the manifest meta-data through the package manager. The install channel comes from private
 * preferences, and on the first run, when nothing is saved yet, the build channel is written
 * there.
 */
package channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import appcontext.AppContextHolder;

/**
 * The distribution channel: the current one is the build's (the manifest's "CHANNEL" meta-data,
 * else "default"); the install channel is the one the app first ran with, kept from then on.
 */
public final class ChannelConfig {
    static final String PREFS = "channel_config";
    static final String KEY_INSTALL = "install_channel";
    static final String DEFAULT_CHANNEL = "default";

    private static volatile ChannelConfig instance;

    private final String currentChannel;
    private final String installChannel;

    private ChannelConfig(Context context) {
        currentChannel = readBuildChannel(context);
        // Without a context no preferences can be read. Both names are then the default channel,
        // and nothing is saved.
        if (context == null) {
            installChannel = currentChannel;
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_INSTALL, null);
        if (saved == null) {
            saved = currentChannel;
            // Example: the first run of a build with channel X saves X. A later update built with
            // channel Y still reports X as its install channel. apply lets the write finish in the
            // background.
            prefs.edit().putString(KEY_INSTALL, saved).apply();
        }
        installChannel = saved;
    }

    public static ChannelConfig getInstance() {
        if (instance == null) {
            synchronized (ChannelConfig.class) {
                if (instance == null) {
                    instance = new ChannelConfig(AppContextHolder.getAppContext());
                }
            }
        }
        return instance;
    }

    public String getCurrentChannel() {
        return currentChannel;
    }

    public String getInstallChannel() {
        return installChannel;
    }

    private static String readBuildChannel(Context context) {
        if (context == null) {
            return DEFAULT_CHANNEL;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta != null ? meta.get("CHANNEL") : null;
            // String.valueOf also covers meta-data that the platform parsed as a number. An empty
            // value counts as missing and falls through to the default.
            if (value != null && !String.valueOf(value).isEmpty()) {
                return String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls back to the default channel
        }
        return DEFAULT_CHANNEL;
    }
}
