package app.monitor;

/**
 * Marker type for the PerformancePrefs constructor used by InstanceHolder.
 */
public class ConstructorMarker {
}
