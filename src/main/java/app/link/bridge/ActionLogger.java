package app.link.bridge;

/**
 * 行为日志记录抽象。
 */
public interface ActionLogger
{
    void logEvent(String pv,
                  String tag,
                  String type,
                  String paramString);

    /**
     * logOpen and logClose take the same pv and tag pair as logEvent.
     */
    void logOpen(String pv,
                 String tag);

    void logClose(String pv,
                  String tag);
}
