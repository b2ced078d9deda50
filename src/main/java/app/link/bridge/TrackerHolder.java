/*
 * Shared holder whose getTracker returns TrackerFactory's EventTracker anew on each call, without
 * caching.
 */
package app.link.bridge;

import app.analytics.TrackerFactory;

/**
 * 持有单例，从工厂获取统计实现。
 */
public final class TrackerHolder
{
    public static final TrackerHolder instance = new TrackerHolder();

    public TrackerHolder()
    {
    }

    public final EventTracker getTracker()
    {
        return TrackerFactory.getInstance();
    }
}
