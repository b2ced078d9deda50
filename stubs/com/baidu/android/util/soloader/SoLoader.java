/* Stand-in for the Baidu native-library loader SDK (com.baidu.android.util.soloader): loads through the system loader. */
package com.baidu.android.util.soloader;

import android.content.Context;

public final class SoLoader {
    private SoLoader() {
    }

    /** Loads the named native library; false when the system has none by that name. */
    public static boolean load(Context context, String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            android.util.Log.e("SoLoader", "load " + libName + " failed: " + e);
            return false;
        }
    }
}
