package providerimpl;

import app.config6.ActivityNameProvider;
import app.provider.KeyValueSource;

/** Gives the app's key/value source: the home and launch activity names. */
public final class KeyValueSourceRegistry {
    private static final KeyValueSource PROVIDER = new ActivityNameProvider();

    private KeyValueSourceRegistry() {
    }

    public static KeyValueSource getProvider() {
        return PROVIDER;
    }
}
