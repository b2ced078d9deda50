/* Stand-in for the Baidu native-library loader SDK (com.baidu.android.util.soloader): loads through the system loader. */
package com.baidu.android.util.soloader;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SoLoader {
    private static final Set<String> LOADED = ConcurrentHashMap.newKeySet();

    private SoLoader() {
    }

    /** Loads the named native library; false when the system has none by that name. */
    public static boolean load(Context context, String libName) {
        try {
            System.loadLibrary(libName);
            LOADED.add(libName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            android.util.Log.e("SoLoader", "load " + libName + " failed: " + e);
            return false;
        }
    }

    /** Whether an earlier load of the named library succeeded. */
    public static boolean isSoLoadedSucc(String libName) {
        return LOADED.contains(libName);
    }
}
