package base;

/**
 * Listens to a player: each callback does nothing until a subclass overrides it.
 */
public abstract class BasePlugin {
    public void onPrepared() {
    }

    public void onInfo(int what, int extra) {
    }

    public void onSeekComplete() {
    }

    public void onEnded(int endAction) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void onError(int errorType, int errorCode, String msg) {
    }
}
