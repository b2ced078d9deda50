/*
 * Tells callers whether one feature switch is on or off.
 */
package app.link.bridge;

/**
 * 功能开关提供者。
 */
public interface FlagProvider
{
    boolean isEnabled();
}
