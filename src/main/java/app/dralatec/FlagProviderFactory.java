package app.dralatec;

import app.link.bridge.FlagLocator;
import app.link.bridge.FlagProvider;

/**
 * Supplies the app's feature-flag provider: the default one, with no flag turned on.
 */
public final class FlagProviderFactory {
    private FlagProviderFactory() {
    }

    public static FlagProvider getInstance() {
        return FlagLocator.defaultProvider;
    }
}
