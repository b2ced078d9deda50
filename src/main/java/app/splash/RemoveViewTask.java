/*
 * Tears down the splash overlay. It detaches the manager's container from the window, stops the
 * handler thread, and then clears the manager's handler, thread, container and view fields.
 */
package app.splash;

import android.content.Context;
import android.view.WindowManager;

/**
 * Runnable that remove the container View from the window
 */
public class RemoveViewTask implements Runnable {

    public SplashManager manager;

    public RemoveViewTask(SplashManager m) {
        manager = m;
    }

    public void run() {

        if (manager.container != null) {
            manager.container.setBackgroundResource(0);
        }

        WindowManager wm = (WindowManager) manager.context.getSystemService(Context.WINDOW_SERVICE);
        // The view is removed immediately, before the references below are cleared.
        wm.removeViewImmediate(manager.container);

        // 清空引用
        manager.handlerThread.quit();

        manager.handler = null;
        manager.handlerThread = null;

        manager.container = null;

        manager.splashImage = null;
        manager.splashText = null;
    }
}
