/*
 * Answers whether a feature flag is on by asking the factory-supplied provider on each call.
 */
package app.link.bridge;

/**
 * 功能开关门面：提供 isEnabled 判断。
 */
public final class FlagLocator
{
    public static final NoOpFlagProvider defaultProvider = new NoOpFlagProvider();

    public static boolean isEnabled()
    {
        return FlagProviderHolder.instance.getProvider().isEnabled();
    }
}
