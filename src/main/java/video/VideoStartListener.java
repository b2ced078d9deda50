/*
 * Single no-argument callback, onVideoStarted, with no return value.
 */
package video;

public interface VideoStartListener {
    void onVideoStarted();
}
