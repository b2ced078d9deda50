/*
 * Gives the app one preferences store whose name is a fixed prefix plus a suffix, passed to the
 * BaseConfigStore constructor.
 */
package app.share4;

import store.BaseConfigStore;

public class CommandSharePrefs extends BaseConfigStore {
    private static final String SHARE_DIR = "com.baidu.searchbox.bdshare.";
    /**
     * The full name is the prefix followed directly by the suffix, with no separator added.
     */
    private static final String PREF_NAME = SHARE_DIR + "commandshare_prefs";

    // holds the single instance, created on first access
    public static final class InstanceHolder {
        public static final CommandSharePrefs INSTANCE = new CommandSharePrefs();
    }

    public static CommandSharePrefs getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public CommandSharePrefs() {
        super(PREF_NAME);
    }
}
