/*
 * Callback contract reporting either a failure exception or a boolean outcome.
 */
package camera;

public interface ResultCallback {
    void onError(Exception exc);

    void onResult(boolean result);
}
