/*
 * Callback that receives a success flag and a message.
 */
package app.share;

public interface ResultCallback {
    void onResult(boolean success, String message);
}
