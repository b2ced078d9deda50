package app.skin;

import skinconfig.SkinPackage;

/**
 * Loads one skin package's resources off the main thread, hands the result to its listener, then
 * marks the manager's load finished (status 2) and wakes the threads waiting for resources.
 */
public class AsyncLoadTask extends Thread {
    private final SkinManager manager;
    private final SkinPackage skinPackage;
    private final LoadListener listener;

    public AsyncLoadTask(SkinManager manager, String name, SkinPackage skinPackage, LoadListener listener) {
        super(name);
        this.manager = manager;
        this.skinPackage = skinPackage;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.resourceThreadId = getId();
        try {
            SkinPackage loaded = manager.cacheSkin(skinPackage);
            if (listener != null && loaded != null) {
                listener.onLoaded(loaded);
            }
        } finally {
            synchronized (manager.lock) {
                manager.loadStatus = 2;
                manager.lock.notifyAll();
            }
        }
    }
}
