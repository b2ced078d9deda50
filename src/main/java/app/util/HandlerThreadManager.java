/*
 * Process-wide singleton that owns one background HandlerThread named "CommonHandlerThread" and a
 * DispatchHandler on its looper. Callers post messages through handler and add MessageListener
 * objects to listeners, which the dispatcher reads on that thread.
 */
package app.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

public class HandlerThreadManager {
    public static volatile HandlerThreadManager instance;
    public HandlerThread thread = null;
    public Handler handler = null;
    public List listeners = new ArrayList();

    public final void startThread(String name) {
        // The guard keeps repeated calls from starting a second thread.
        if (this.thread == null) {
            this.thread = new HandlerThread(name);
            this.thread.start();
            this.handler = new DispatchHandler(this, this.thread.getLooper());
        }

    }

    public static HandlerThreadManager getInstance() {
        // Double-checked locking: the volatile field keeps other threads from seeing a half-built
        // instance, and the second check stops two racing callers from each creating one.
        if (instance == null) {
            synchronized(HandlerThreadManager.class) {
                if (instance == null) {
                    instance = new HandlerThreadManager("CommonHandlerThread");
                }
            }
        }

        return instance;
    }

    public HandlerThreadManager(String name) {
        this.startThread(name);
    }
}
