package app.splash;

import android.util.Log;

/**
 * Runnable that check whether the Top Activity is Splash Activity
 */
public class TopCheckRunnable implements Runnable {

    public TopCheckScheduler owner;

    public TopCheckRunnable(TopCheckScheduler scheduler) {
        owner = scheduler;
    }

    public void run() {

        // invoke by the looper
        final boolean finished = owner.manager.isSplashActivity(true);
        Log.d("SplashManager", "check top is : " + finished);

        if (!finished) {

            // cancel this task and hide
            owner.handler.removeCallbacks(owner.checkTask);
            // With the handler nulled, later startCheck() calls do nothing, so polling stays
            // stopped.
            owner.handler = null;

            // Runs on the handler's thread, after the pending check has been cancelled.
            owner.manager.hide();

        } else {

            // check again after 1200ms
            owner.startCheck();
        }
    }
}
