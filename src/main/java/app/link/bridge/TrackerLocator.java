/*
 * Static entry point: getTracker reaches TrackerFactory's tracker through TrackerHolder.
 */
package app.link.bridge;

/**
 * 统计实现访问入口。
 */
public final class TrackerLocator
{
    public static final EventSinkImpl instance = new EventSinkImpl();

    public static EventTracker getTracker()
{
    return TrackerHolder.instance.getTracker();
}
}
