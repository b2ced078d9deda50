/*
 * Receives a count update and, for each item, a path with its duration.
 */
package app.scheme.dispatch2;

public interface ResultCallback {
    void onStatusChanged(int videoCount);

    void onItemResult(String videoPath, int duration);
}
