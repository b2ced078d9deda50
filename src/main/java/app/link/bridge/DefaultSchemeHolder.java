/*
 * Keeps one shared IdProviderImpl, created at class load, for scheme lookups.
 */
package app.link.bridge;

/**
 * 持有默认 Scheme 提供者实例。
 */
public final class DefaultSchemeHolder
{
    public static final IdProviderImpl instance = new IdProviderImpl();
}
