/*
 * Static entry point: getLogger goes through LoggerHolder to LoggerFactory's logger.
 */
package app.link.bridge;

/**
 * 行为日志记录入口。
 */
public final class LoggerLocator
{
    public static final LogWriterImpl defaultLogger = new LogWriterImpl();

    public static ActionLogger getLogger()
    {
        return LoggerHolder.instance.getLogger();
    }
}
