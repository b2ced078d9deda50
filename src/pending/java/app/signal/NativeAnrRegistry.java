/*
 * Loads a native library when the class initializes, then offers static wrappers that add an ANR
 * listener and register an ANR strategy with the native signal capture.
 */
package app.signal;

import com.baidu.android.util.soloader.SoLoader;
import com.baidu.perf.signal.register.NativeSignalCapture;

import appcontext.AppContextHolder;

public class NativeAnrRegistry {
    static {
        // Runs before any static method here, so the library is loaded first.
        SoLoader.load(AppContextHolder.getContext(), "signal-register");
    }

    /**
     * Native 层 addANRListener
     */
    public static void addAnrListener(ContainerClickListener listener) {
        NativeSignalCapture.addANRListener(listener);
    }

    /**
     * Native 层注册 ANR
     */
    public static void registerAnr(int strategy) {
        // Holds the capture's shared mutex, serializing registration with other code locking it.
        synchronized (NativeSignalCapture.sANRMutex) {
            NativeSignalCapture.registerANR(strategy);
        }
    }
}
