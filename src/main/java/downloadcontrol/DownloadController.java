package downloadcontrol;

import android.content.Context;

/**
 * Whether the app's update downloads may run. The update check turns it on before it starts.
 */
public final class DownloadController {
    private static volatile DownloadController instance;

    private volatile boolean running;

    private DownloadController() {
    }

    /** One controller for the whole app, whichever context asks. */
    public static DownloadController getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadController.class) {
                if (instance == null) {
                    instance = new DownloadController();
                }
            }
        }
        return instance;
    }

    public void setRunning(boolean value) {
        running = value;
    }

    public boolean isRunning() {
        return running;
    }
}
