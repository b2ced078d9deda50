/*
 * One process-wide instance hands the KVStorageFactory preferences to PrefsBase; it is built on
 * the first getInstance call.
 */
package storage;

import android.content.Context;

import com.baidu.android.util.KVStorageFactory;

import appcontext.AppContextHolder;
import preference.PrefsBase;

/** The app's default preference file (the package name plus "_preferences"). */
public final class DefaultPrefs extends PrefsBase {
    /**
     * Volatile, so the unlocked first check sees a fully built instance.
     */
    private static volatile DefaultPrefs instance;

    private DefaultPrefs(Context context) {
        super(KVStorageFactory.getSharedPreferences(context.getPackageName() + "_preferences"));
    }

    public static DefaultPrefs getInstance() {
        if (instance == null) {
            synchronized (DefaultPrefs.class) {
                // Stops two threads that both saw null from building two instances.
                if (instance == null) {
                    instance = new DefaultPrefs(AppContextHolder.getAppContext());
                }
            }
        }
        return instance;
    }
}
