package downloadcontrol;

import android.content.Context;

/**
 * Whether the app's update downloads may run. The update check turns it on before it starts.
 */
public final class DownloadController {
    private static volatile DownloadController instance;

    private final Context context;
    private volatile boolean running;

    private DownloadController(Context context) {
        this.context = context;
    }

    public static DownloadController getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadController.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new DownloadController(app != null ? app : context);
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
