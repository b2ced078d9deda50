package app.link.bridge;

/**
 * 行为日志记录抽象。
 */
public interface ActionLogger
{
    void logEvent(String level,
                  String logId,
                  String tag,
                  String message);

    /**
     * d logs at debug level and e at error level, each a tag and a message.
     */
    void d(String tag,
           String message);

    void e(String tag,
           String message);
}
