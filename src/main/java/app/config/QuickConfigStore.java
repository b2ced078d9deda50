/*
 * Supplies a shared store.BaseConfigStore backed by the shared preferences named
 * "app_quick_config", obtained from KVStorageFactory. getInstance returns the single holder
 * instance, built when the holder class first loads.
 */
package app.config;

import com.baidu.android.util.KVStorageFactory;

public class QuickConfigStore extends store.BaseConfigStore {

    // Lazily creates the single shared instance.
    public static final class QuickConfigStoreHolder {
        public static final QuickConfigStore INSTANCE = new QuickConfigStore();
    }

    public static QuickConfigStore getInstance() {
        return QuickConfigStoreHolder.INSTANCE;
    }

    public QuickConfigStore() {
        super(KVStorageFactory.getSharedPreferences("app_quick_config"));
    }
}
