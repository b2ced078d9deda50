/*
 * Runnable that calls hide on the given SplashManager when it runs.
 */
package app.splash;

/**
 * Hides the splash
 */
public class HideTask implements Runnable {

    public SplashManager manager;

    public HideTask(SplashManager m) {
        manager = m;
    }

    public void run() {
        manager.hide();
    }
}
