/*
 * Shared holder whose getLogger returns the LoggerFactory instance as an ActionLogger on every
 * call.
 */
package app.link.bridge;

import app.dralatec.LoggerFactory;

/**
 * 持有单例，从工厂获取日志记录器。
 */
public final class LoggerHolder
{
    public static final LoggerHolder instance = new LoggerHolder();

    public LoggerHolder()
    {
    }

    public final ActionLogger getLogger()
    {
        return LoggerFactory.getInstance();
    }
}
