package app.analytics;

import app.link.bridge.EventTracker;

/** Hands out the app's one tracker, which sends show and click events to the stats logger. */
public final class TrackerFactory {
    private static final EventTracker INSTANCE = new EventReporter();

    private TrackerFactory() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }
}
