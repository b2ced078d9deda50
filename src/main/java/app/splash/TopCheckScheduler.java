/*
 * Polls the top activity. startCheck posts a TopCheckRunnable to run 1200 ms later, and that
 * runnable either repeats the check or hides the splash and sets handler to null, which stops
 * polling.
 */
package app.splash;

import android.os.Handler;
import android.util.Log;

/**
 * 定时检查顶层 Activity 的调度器
 */
public class TopCheckScheduler {

    public SplashManager manager;
    public Runnable checkTask;
    public Handler handler;

    public TopCheckScheduler(SplashManager m, Handler h) {

        manager = m;
        checkTask = new TopCheckRunnable(this);
        handler = h;
    }

    public void startCheck() {

        if (handler != null) {

            Log.d("SplashManager", "launch a task check ...");
            // Removing before posting keeps only one pending check, so repeated calls restart the
            // delay instead of stacking.
            handler.removeCallbacks(checkTask);
            handler.postDelayed(checkTask, 1200);
        }
    }
}
