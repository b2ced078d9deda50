/* Stand-in for an obfuscated helper of the Pyramid multi-process runtime (com.baidu.pyramid), which no registry serves. */
package com.baidu.pyramid.runtime.multiprocess;

/** Process checks under their obfuscated names. */
public final class a_2 {
    private a_2() {
    }

    /** True in the app's main process. */
    public static boolean g() {
        return ProcessUtils.isMainProcess();
    }
}
