/*
 * Supplies a shared store.BaseConfigStore named "default". getInstance returns the holder's
 * instance, created when the holder class first loads.
 */
package app.config;

public final class ConfigStore extends store.BaseConfigStore {

    // Lazily creates the single shared instance.
    public static class ConfigStoreHolder {
        public static final ConfigStore INSTANCE = new ConfigStore();
    }

    public static ConfigStore getInstance() {
        return ConfigStoreHolder.INSTANCE;
    }

    public ConfigStore() {
        super("default");
    }
}
