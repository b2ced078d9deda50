package app.lifecycle2;

/**
 * The lifecycle is two calls, start() and stop(), with no return values.
 */
public interface Lifecycle2 {

    public void start();
    public void stop();
}
