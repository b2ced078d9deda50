/*
 * Binds the preference base to one named key-value store, created once and shared.
 */
package app.prefs;

import com.baidu.android.util.KVStorageFactory;

import preference.PrefsBase;

public class HomePrefs extends PrefsBase {
    public HomePrefs() {
        super(KVStorageFactory.getSharedPreferences("com.wantalk.dralatec.home.pref"));
    }

    public static HomePrefs getInstance() {
        return HomePrefs.InstanceHolder.INSTANCE;
    }

    /**
     * The holder defers building the store until getInstance first touches it, relying on class
     * initialization.
     */
    public static final class InstanceHolder {
        public static final HomePrefs INSTANCE = new HomePrefs();
    }
}
