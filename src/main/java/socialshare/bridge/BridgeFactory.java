/*
 * Each getter builds a new default implementation of one bridge interface on every call, and
 * nothing is cached here, so a caller that needs one shared instance must keep the first result
 * itself.
 */
package socialshare.bridge;

/**
 * Supplies the social-share bridge's implementations; the holders resolve through it once.
 */
public final class BridgeFactory {

    private BridgeFactory() {
    }

    /**
     * Two calls return two distinct handler objects.
     */
    public static BitmapHandler getBitmapHandler() {
        return new DefaultBitmapHandler();
    }

    public static ImageHandler getImageHandler() {
        return new DefaultImageHandler();
    }

    public static ShareStatus getShareStatus() {
        return new DefaultShareStatus();
    }

    public static SwitchProvider getSwitchProvider() {
        return new DefaultSwitchProvider();
    }

    public static ShareCallback getShareCallback() {
        return new DefaultShareCallback();
    }

    public static ShareEntryHandler getShareEntryHandler() {
        return new DefaultShareEntryHandler();
    }

    public static ShareInterceptor getShareInterceptor() {
        return new DefaultShareInterceptor();
    }

    public static ShareLauncher getShareLauncher() {
        return new DefaultShareLauncher();
    }
}
