/*
 * Hands out one installation id per process. The first call with a context reads the saved id or
 * saves a new random one, and the result is then cached in the single instance.
 */
package device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import appcontext.AppContextHolder;

/**
 * The id of this installation (cuid): made once, at random, and kept in the app's preferences.
 */
public final class DeviceIdProvider {
    static final String PREFS = "device_id";
    static final String KEY_ID = "cuid";

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile DeviceIdProvider instance;
    private String deviceId;

    private DeviceIdProvider() {
    }

    public static DeviceIdProvider getInstance() {
        if (instance == null) {
            synchronized (DeviceIdProvider.class) {
                if (instance == null) {
                    instance = new DeviceIdProvider();
                }
            }
        }
        return instance;
    }

    public static String getDeviceId(Context context) {
        return getInstance().idFor(context);
    }

    public String getDeviceId() {
        return idFor(AppContextHolder.getAppContext());
    }

    private synchronized String idFor(Context context) {
        if (deviceId != null) {
            return deviceId;
        }
        // A random UUID without its four hyphens, upper-cased: 32 hex characters.
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String saved = prefs.getString(KEY_ID, null);
            // A saved id wins over the fresh one, so the id stays the same across launches; apply
            // writes a new one asynchronously.
            if (saved != null) {
                id = saved;
            } else {
                prefs.edit().putString(KEY_ID, id).apply();
            }
            deviceId = id;
        }
        return id;
    }
}
