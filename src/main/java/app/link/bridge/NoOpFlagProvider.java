/*
 * FlagProvider whose isEnabled always answers false, so every flag reads off.
 */
package app.link.bridge;

/**
 * 默认实现，始终返回 false。
 */
public final class NoOpFlagProvider implements FlagProvider
{
    @Override
    public boolean isEnabled()
    {
        return false;
    }
}
