package timing;

/**
 * Wall-clock times of launch milestones, in milliseconds; 0 until recorded.
 */
public final class LaunchTimestamps {
    /** When the app last came to the foreground. */
    public static volatile long foregroundTime;

    private LaunchTimestamps() {
    }
}
