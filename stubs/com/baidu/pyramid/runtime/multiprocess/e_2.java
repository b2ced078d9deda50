/* Stand-in for an obfuscated entry of the Pyramid multi-process runtime (com.baidu.pyramid), which no registry serves. */
package com.baidu.pyramid.runtime.multiprocess;

import android.app.Application;

/** Runtime setup under its obfuscated name. */
public final class e_2 {
    private e_2() {
    }

    /** Binds the runtime to the application. */
    public static void b(Application application) {
        MultiProcess.init(application);
    }
}
