package app.prefs;

import store.BaseConfigStore;

/** The performance settings that cloud commands switch (crash upload switches and their versions). */
public final class PrefsManager extends BaseConfigStore {
    private static final PrefsManager INSTANCE = new PrefsManager();

    private PrefsManager() {
        super("performance_prefs");
    }

    public static PrefsManager getInstance() {
        return INSTANCE;
    }
}
