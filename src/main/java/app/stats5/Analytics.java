package app.stats5;

import app.stats.UbcEventLogger;

/** Hands statistics events to the stats service under their own ids. */
public final class Analytics {
    private Analytics() {
    }

    public static void report(StatEvent event) {
        if (event != null) {
            UbcEventLogger.INSTANCE.sendUbcEvent(event.eventId, event.getContent());
        }
    }

    public static void upload(StatEvent event) {
        report(event);
    }
}
