/*
 * Shared holder whose getProvider returns the FlagProviderFactory instance on each call; nothing
 * is cached here.
 */
package app.link.bridge;

import app.dralatec.FlagProviderFactory;

/**
 * 持有单例，从工厂获取开关提供者。
 */
public final class FlagProviderHolder
{
    public static final FlagProviderHolder instance = new FlagProviderHolder();

    public FlagProviderHolder()
    {
    }

    public final FlagProvider getProvider()
    {
        return FlagProviderFactory.getInstance();
    }
}
