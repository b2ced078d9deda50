package stats;

/**
 * The stats session of this process: started once, at the first start call.
 */
public final class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();

    private long startTime;

    private StatsManager() {
    }

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
    }

    public synchronized boolean isStarted() {
        return startTime != 0L;
    }

    public synchronized long getStartTime() {
        return startTime;
    }
}
