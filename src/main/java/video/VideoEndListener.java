/*
 * Single no-argument callback, onVideoEnded, with no return value.
 */
package video;

public interface VideoEndListener {
    void onVideoEnded();
}
