/*
 * Holds one process-wide NativeLoaderDelegate. setLoader installs it under the class lock and
 * throws IllegalStateException on a second call, and isLoaderSet reports whether installation has
 * happened.
 */
package nativeloader;

import com.facebook.soloader.nativeloader.NativeLoaderDelegate;

public class NativeLoader {
    public static NativeLoaderDelegate loader;

    /**
     * Checking and assigning inside the same class lock keeps two concurrent callers from both
     * passing the null check.
     */
    public static void setLoader(NativeLoaderDelegate impl) {
        synchronized (NativeLoader.class) {
            if (loader != null) {
                throw new IllegalStateException("Cannot re-initialize NativeLoader.");
            }

            loader = impl;
        }
    }

    public static boolean isLoaderSet() {
        synchronized (NativeLoader.class) {
            return loader != null;
        }
    }
}
