package app.lifecycle2;

/**
 * The lifecycle is two calls, start() and stop(), with no return values; an implementation
 * overrides the ones it reacts to.
 */
public interface Lifecycle2 {

    public default void start() {
    }

    public default void stop() {
    }
}
