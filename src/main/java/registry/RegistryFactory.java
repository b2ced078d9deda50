/*
 * Builds a fresh ProviderRegistry on every call, so callers never share one.
 */
package registry;

/**
 * Creates an empty ProviderRegistry.
 */
public final class RegistryFactory {
    private RegistryFactory() {
    }

    public static ProviderRegistry create() {
        return new ProviderRegistry();
    }
}
